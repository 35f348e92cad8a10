/*
 * Shows a fixed list of three group names in a vertical RecyclerView through GroupAllAdapter, with
 * a back button that closes the screen. The names are built locally in afterViewBind, and nothing
 * is loaded from the network. Item clicks arrive through the adapter's GroupClickListener
 * interface, but the handler does nothing.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import lorlarix.bg.cn.com.ylyy.Adapter.GroupAllAdapter;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;

public class GroupAllActivity extends BaseActivity implements GroupAllAdapter.GroupClickListener{
    protected  RelativeLayout rl_return;
    protected  RecyclerView  rv_group_all;
    protected  GroupAllAdapter groupAllAdapter;
    private List<String> stringList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_all;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return= findViewById(R.id.rl_return);
        rv_group_all= findViewById(R.id.rv_group_all);

    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        // The list is filled before the adapter is created, so the adapter sees all three names on
        // its first layout.
        stringList=new ArrayList<>();
        stringList.add("那年飞雪班级群");
        stringList.add("白日依山尽群");
        stringList.add("晴天下起雪群");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        groupAllAdapter=new GroupAllAdapter(this,stringList);
        rv_group_all.setLayoutManager(linearLayoutManager);
        rv_group_all.setAdapter(groupAllAdapter);
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initMsgNum() {

    }

    /**
     * Adapter click callback. Position and data are ignored, so tapping a group has no effect.
     */
    @Override
    public void onItemClick(View view, int position, String data) {

    }
}
