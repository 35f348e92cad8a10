/*
 * Sets up a food search screen: a title, a back button that finishes the activity, and an
 * AutoCompleteTextView whose suggestions come from SearchFoodAdapter over every entry
 * MyDao.findAll returns. Picking a suggestion cuts the field's text down to the part before the
 * first '%'.
 */
package lorlarix.bg.cn.com.ylyy.activity.assess;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlarix.bg.cn.com.ylyy.Adapter.SearchFoodAdapter;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.sqlite.MyDao;

/**
 * 搜索食材：StartAssessFragment 把食材表同步到本地 menu_list 后打开这里，
 * 输入汉字或拼音即从本地表里找出食材。
 */
public class CustomActivity extends BaseActivity {
    protected RelativeLayout rl_return;
    protected TextView tv_name;
    protected AutoCompleteTextView av_search;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        av_search = (AutoCompleteTextView) findViewById(R.id.av_search);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        tv_name.setText("搜索食材");
        // 最多列出10条
        SearchFoodAdapter<String> adapter = new SearchFoodAdapter<>(this, R.layout.item_custom_food, new MyDao(this).findAll(), 10);
        // A threshold of 1 starts suggesting after the first typed character. The adapter above is
        // built once from a single findAll read, so rows added to the table later appear only when
        // the screen opens again.
        av_search.setThreshold(1);
        av_search.setAdapter(adapter);
        av_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 条目是 "名称%食材id"，框里只留名称
                String item = av_search.getText().toString();
                // Passing false keeps the view from filtering again on the shortened text, so the
                // dropdown does not reopen. The text must hold a '%', since indexOf gives -1
                // otherwise and substring(0, -1) throws.
                av_search.setText(item.substring(0, item.indexOf("%")), false);
            }
        });
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomActivity.this.finish();
            }
        });
    }

    @Override
    public void initMsgNum() {

    }
}
