/*
 * Sends a friend request. The target id and the sender's own name come from intent extras, and the
 * greeting is prefilled and editable. Tapping send posts the friend id and the current text to the
 * friend-apply endpoint, along with the loginHash saved in the "LHandToken" preferences. A reply
 * parsed to code 0 shows a toast and closes the screen. Any other code, or a failure, leaves the
 * screen open with nothing shown.
 */
package lorlarix.bg.cn.com.ylyy.activity.friend;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.Exapcion;
import lorlarix.bg.cn.com.ylyy.utils.Logger;

/**
 * 好友验证界面：给extra "friendUserId"的用户发送好友申请，验证消息默认是"我是"加extra "name"（自己的名字）
 */
public class FriendAdditionActivity extends BaseActivity {
    protected RelativeLayout rl_return;
    protected TextView tv_name;
    protected EditText et_addition;
    protected TextView tv_send;

    private String friendUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_addition;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        et_addition = (EditText) findViewById(R.id.et_addition);
        tv_send = (TextView) findViewById(R.id.tv_send);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        // Listed in the application's general group, so AppAppliaction.clearActivity finishes this
        // screen along with the others.
        AppAppliaction.addActivity(FriendAdditionActivity.this);
        tv_name.setText("好友验证");
        // Kept in a field because applyFriend reads it later, when send is tapped. A missing extra
        // leaves it null, and that null goes into the request map.
        friendUserId = getIntent().getStringExtra("friendUserId");
        String name = getIntent().getStringExtra("name");
        // A missing name gives just "我是" instead of "我是null".
        et_addition.setText(name == null ? "我是" : "我是" + name);
        // Puts the cursor after the prefilled text so the user types straight on from it.
        et_addition.setSelection(et_addition.getText().length());

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFriend(et_addition.getText().toString());
            }
        });
    }

    @Override
    public void initMsgNum() {

    }

    /**
     * 发送好友申请
     */
    private void applyFriend(String msg) {
        SharedPreferences loginID = getSharedPreferences("LHandToken", MODE_PRIVATE);
        // Falls back to "" when no loginHash has been saved.
        String loginHash = loginID.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("friend_id", friendUserId);
        map.put("msg_content", msg);
        String requestUrl = "https://api.service.example/app/blogic.do" + "/friend/apply";
        // loginHash goes to MyXutils.post as a separate name and value beside the field map, not
        // inside it.
        MyXutils.post(FriendAdditionActivity.this, requestUrl, map, "loginHash", loginHash, new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功" + result);
                Exapcion exapcion = new Gson().fromJson(result, Exapcion.class);
                // Only code 0 counts as success. Any other code closes nothing and shows nothing,
                // so the user may tap send again.
                if (exapcion.getCode() == 0) {
                    Toast.makeText(FriendAdditionActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }
}
