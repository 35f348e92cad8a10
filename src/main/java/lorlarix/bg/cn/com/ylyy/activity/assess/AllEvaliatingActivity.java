/*
 * Builds an overall-evaluation screen: a title, a vertical list backed by the evaluation adapter,
 * and a return control that finishes the activity. bindView must run before afterViewBind, since
 * the latter sets text, layout manager, adapter and click listener on the views found there; the
 * list content is three fixed strings created on each call.
 */
package lorlarix.bg.cn.com.ylyy.activity.assess;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.Adapter.AllEvaliatingAdapter;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;

public class AllEvaliatingActivity extends BaseActivity {

    protected RelativeLayout rl_return;
    protected TextView tv_name;
    private AllEvaliatingAdapter allEvaliatingAdapter;
    private List<String> stringList;
    protected RecyclerView rv_evaliating;

    @Override
    protected void bindView(Bundle savedInstanceState) {
        tv_name = (TextView) findViewById(R.id.tv_name);
        rv_evaliating = (RecyclerView) findViewById(R.id.rv_evaliating);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        tv_name.setText("总评测");

        stringList = new ArrayList<>();
        stringList.add("白菜");
        stringList.add("土豆");
        stringList.add("西红柿");

        // The layout manager is set before the adapter, and the RecyclerView needs both before it
        // lays out any rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        allEvaliatingAdapter = new AllEvaliatingAdapter(this, stringList);
        rv_evaliating.setLayoutManager(linearLayoutManager);
        rv_evaliating.setAdapter(allEvaliatingAdapter);

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer-class reference is needed because a plain this here would be the
                // anonymous listener, not the activity.
                AllEvaliatingActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_evaliating;
    }

    @Override
    public void initMsgNum() {

    }
}
