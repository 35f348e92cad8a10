/*
 * Shows a mostly static page. Its title is chosen from the "login" intent extra, and a back button
 * finishes the activity. Everything else on the page comes from the activity_airlines_phone
 * layout, with no data loaded.
 */
package lorlarix.bg.cn.com.ylyy.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;

/**
 * 客服电话页面，忘记密码（login = "no"）和个人中心都进入这里
 */
public class AirlinesPhoneActivity extends BaseActivity {
    protected RelativeLayout rl_return;
    private TextView tv_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_airlines_phone;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return = findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        // From the login screen the page answers a forgotten password.
        if ("no".equals(getIntent().getStringExtra("login"))) {
            tv_name.setText("忘记密码");
        } else {
            // Reached for any other value, a missing extra included: calling equals on the literal
            // "no" lets a null extra simply fail the test instead of throwing.
            tv_name.setText("客服电话");
        }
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
