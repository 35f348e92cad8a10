/*
 * Shows a static feature introduction: it sets the title and makes the back button finish the
 * activity. All other content comes from the activity_introduce layout, with nothing loaded or
 * changed at run time.
 */
package lorlarix.bg.cn.com.ylyy.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;

/**
 * 功能介绍页面
 */
public class IntroduceActivity extends BaseActivity {
    protected RelativeLayout rl_return;
    private TextView tv_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return = findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        tv_name.setText("功能介绍");
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//退出本Activity
            }
        });
    }

    @Override
    public void initMsgNum() {

    }
}
