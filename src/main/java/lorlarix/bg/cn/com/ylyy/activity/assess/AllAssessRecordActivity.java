/*
 * Shows a titled screen with a vertical list of record entries and a return control that closes
 * the activity. Views are looked up in bindView and then filled in afterViewBind, which depends on
 * those lookups; the list data is built in place as three fixed strings handed to the adapter.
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

import lorlarix.bg.cn.com.ylyy.Adapter.AllAssessRecordAdapter;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;

public class AllAssessRecordActivity extends BaseActivity {

    protected RelativeLayout rl_return;
    protected TextView tv_name;
    protected RecyclerView rv_assess_record;
    private AllAssessRecordAdapter allAssessRecordAdapter;
    private List<String> stringList;

    @Override
    protected void bindView(Bundle savedInstanceState) {
        tv_name = (TextView) findViewById(R.id.tv_name);
        rv_assess_record = (RecyclerView) findViewById(R.id.rv_assess_record);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        tv_name.setText("历史消息记录");

        stringList = new ArrayList<>();
        stringList.add("白菜");
        stringList.add("土豆");
        stringList.add("西红柿");

        // A LinearLayoutManager with default settings lays the rows out in one vertical column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        allAssessRecordAdapter = new AllAssessRecordAdapter(this, stringList);
        rv_assess_record.setLayoutManager(linearLayoutManager);
        rv_assess_record.setAdapter(allAssessRecordAdapter);

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity removes it from the back stack, so the screen beneath it
                // shows again.
                AllAssessRecordActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_assessrecord;
    }

    @Override
    public void initMsgNum() {

    }
}
