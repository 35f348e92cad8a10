/*
 * Runs a change-password screen. Tapping next_walk checks the three password fields, MD5-hashes
 * the old and confirmed new password into lowercase hex, and posts both with the saved loginHash.
 * A loading dialog stays up until one of the two XCallBack methods closes it. On a response the
 * JSON is parsed into mChangePassword, its message is toasted and the screen closes; on failure
 * the screen stays open.
 */
package lorlarix.bg.cn.com.ylyy.activity.function;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.ChangePassword;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

/**
 * 修改密码
 */
public class ModificationActivity extends BaseActivity {
    protected RelativeLayout rl_return;
    protected EditText et_newpassword;
    private EditText et_oldpassword;
    private EditText et_countersignpassword;
    private TextView next_walk;
    private TextView tv_name;
    /**
     * Created in postHeadChangePassword and closed in both onResponse and onFail, so each request
     * must pass through one of them.
     */
    private Dialog mWeiboDialog;

    public ChangePassword getmChangePassword() {
        return mChangePassword;
    }

    public void setmChangePassword(ChangePassword mChangePassword) {
        this.mChangePassword = mChangePassword;
    }

    /**
     * Holds the last parsed server reply; onResponse stores it through the setter and reads its
     * message back through the getter.
     */
    private ChangePassword mChangePassword;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modification;
    }

    /*初始化控件*/
    @Override
    protected void bindView(Bundle savedInstanceState) {
        // afterViewBind and postHeadChangePassword read these fields, so they must be bound before
        // either runs.
        rl_return = findViewById(R.id.rl_return);
        next_walk = findViewById(R.id.next_walk);
        et_oldpassword = findViewById(R.id.oldtext);
        et_newpassword = findViewById(R.id.oldpassword);
        et_countersignpassword = findViewById(R.id.countersign);//确定新密码
        tv_name = findViewById(R.id.tv_name);
    }

    //点击事件
    @Override
    protected void afterViewBind(Bundle savedInstanceState) {

        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/icomoon.ttf");
        //设置标头
        tv_name.setText("修改密码");
        //点击事件提交跳转页面

        next_walk.setOnClickListener(new View.OnClickListener() {
            // Checks run in order: old password equal to the confirmation is rejected first, then
            // a new/confirmation mismatch, and only then is the request sent. Example: old "a",
            // new "b", confirm "a" gives the first toast; old "a", new "b", confirm "c" gives the
            // second.
            @Override
            public void onClick(View v) {
                //判断旧密码和新密码是否相同
                if (et_oldpassword.getText().toString().equals(et_countersignpassword.getText().toString())) {
                    Toast.makeText(ModificationActivity.this, "密码不能重复", Toast.LENGTH_SHORT).show();
                } else if (!et_newpassword.getText().toString().equals(et_countersignpassword.getText().toString())) {
                    Toast.makeText(ModificationActivity.this, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    //发起修改密码请求
                    postHeadChangePassword();
                }
            }
        });
        //返回上一级
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//退出本Activity
            }
        });
    }

    /**
     * 进行加密
     * 字符串MD5加密
     *
     * @param strSrc
     * @return
     */
    public static String shaEncrypt(String strSrc) {
        MessageDigest md = null;
        String strDes = null;

        // getBytes() uses the platform default charset, so the hash depends on it for non-ASCII
        // input.
        byte[] bt = strSrc.getBytes();
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(bt);
            // MD5 yields 16 bytes, so bytes2Hex returns 32 hex characters.
            strDes = bytes2Hex(md.digest()); //to HexString
        } catch (NoSuchAlgorithmException e) {
            // Returns null if the runtime lacks MD5, and that null then goes into the request map
            // as the value.
            return null;
        }
        return strDes;
    }


    /**
     * bytes数组 转化成十六进制格式字符串。
     *
     * @param bts
     * @return
     */
    public static String bytes2Hex(byte[] bts) {

        // An empty array skips the loop and returns "".
        String des = "";

        String tmp = null;

        for (int i = 0; i < bts.length; i++) {

            // Masking with 0xFF turns the signed byte into 0..255, e.g. byte -1 becomes 255 and
            // "ff" instead of "ffffffff".
            tmp = (Integer.toHexString(bts[i] & 0xFF));

            // Pads single-digit values so each byte gives exactly two characters, e.g. 10 gives
            // "a", written as "0a".
            if (tmp.length() == 1) {

                des += "0";

            }

            des += tmp;

        }

        return des;

    }

    /*修改密码的网址*/
    public void postHeadChangePassword() {
        // The dialog is shown before the request and closed in whichever callback fires.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(ModificationActivity.this, "加载中...");
        //取出保存的secret
        SharedPreferences sharedPreferences =
                getSharedPreferences("LHandToken", Activity.MODE_PRIVATE);
        // The loginHash kept under "LHandToken" is passed to MyXutils.post with the "loginHash"
        // name.
        String loginHash = sharedPreferences.getString("loginHash", "");
        //准备传输的键值对
        Map<String, String> map = new HashMap<>();
        map.put("password", shaEncrypt(et_oldpassword.getText().toString()));
        // The confirmation field is sent as the new password; after the click check it equals
        // et_newpassword.
        map.put("new_password", shaEncrypt(et_countersignpassword.getText().toString()));

        MyXutils.post(ModificationActivity.this, "https://api.app.example/app/blogic.do" + "/reset", map, "loginHash", loginHash, new XCallBack() {

            @Override
            public void onResponse(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);

                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                setmChangePassword(gson.fromJson(result, ChangePassword.class));
                //提示信息
                Toast.makeText(ModificationActivity.this, getmChangePassword().getMessage(), Toast.LENGTH_SHORT).show();
                // Closes the screen after any parsed response, whatever its message says.
                finish();
            }

            @Override
            public void onFail(String e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                // On failure the activity stays open, so the user can correct the fields and tap
                // again.
                Toast.makeText(ModificationActivity.this, "修改密码失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initMsgNum() {

    }
}
