/*
 * Finishes a WeChat-based sign-up by asking for a mobile number. The confirm button checks the
 * number against a fixed pattern, then postMyWeichatTwo posts it with the WeChat profile values
 * kept in the "Weichat" preferences to the oauth endpoint. A reply carrying both a login hash and
 * a user id is saved under the same "LHandToken" keys the login and password fragments write, and
 * the main screen opens. Any failure leaves the user here with a toast.
 */
package lorlarix.bg.cn.com.ylyy.activity.select_manner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.bean.MyWeichatBeanOne;
import lorlarix.bg.cn.com.ylyy.utils.Logger;

public class EnterphoneActivity extends AppCompatActivity {

    protected EditText et_phone_number;
    protected TextView tv_sure;
    protected TextView tv_name;
    protected ImageView iv_return;
    private String userPhone;
    /**
     * Accepts exactly 11 digits: a prefix of 13, 14, 15, 17 or 18 followed by 8 more digits. For
     * example 13812345678 matches, while 16012345678 or the 10-digit 1381234567 does not.
     */
    private Pattern pattern = Pattern.compile("^(13[0-9]|14[0-9]|15[0-9]|153|15[6-9]|17[0-9]|18[0-9])\\d{8}$");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_phone);
        et_phone_number = (EditText) findViewById(R.id.et_ph_nu);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        tv_name.setText("注册");

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userPhone = et_phone_number.getText().toString();
                 // The text is not trimmed, so a number typed with spaces fails the match and only
                 // shows the toast.
                 if (pattern.matcher(userPhone).matches()) {
                     postMyWeichatTwo(userPhone);
                } else {
                    Toast.makeText(EnterphoneActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //返回
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds the form from the "Weichat" preferences, using an empty string for any key never
     * stored, and adds the entered number under mobile_phone. Nothing is saved locally unless the
     * reply parses with both ids.
     */
    private void postMyWeichatTwo(String phone) {
        SharedPreferences sharedPreferences = getSharedPreferences("Weichat", Context.MODE_PRIVATE);
        //1.2创建集合 存放key和value
        Map<String, String> map = new HashMap<>();
        map.put("weixin", sharedPreferences.getString("weixin", ""));
        map.put("user_name", sharedPreferences.getString("user_name", ""));
        map.put("sex", sharedPreferences.getString("sex", ""));
        map.put("headimg", sharedPreferences.getString("headimg", ""));
        map.put("mobile_phone", phone);

        //1.3post请求
        String url = "https://api.clinic-app.example/app/blogic.do" + "/oauth";
        // Passes empty strings for the two name arguments that the fragments in this package fill
        // with "requestName" and an action name.
        MyXutils.post(EnterphoneActivity.this, url, map, "", "", new XCallBack() {
            @Override
            public void onResponse(String result) {
                Logger.i("aa", "post请求成功");
                MyWeichatBeanOne myWeichatBeanTwo = new Gson().fromJson(result, MyWeichatBeanOne.class);
                // Gson gives null for an empty body, and either field may be absent from the JSON,
                // so all three are checked before anything is stored.
                if (myWeichatBeanTwo == null || myWeichatBeanTwo.getApp_login_hash() == null || myWeichatBeanTwo.getUser_id() == null) {
                    Toast.makeText(EnterphoneActivity.this, "注册失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("loginHash", myWeichatBeanTwo.getApp_login_hash());
                edit.putString("loginId", myWeichatBeanTwo.getUser_id());
                // apply updates the in-memory preferences at once, so MainActivity, started next,
                // already sees the new hash and id.
                edit.apply();
                Intent intent = new Intent(EnterphoneActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                AppAppliaction.clearSelectActivity();
            }

            @Override
            public void onFail(String ex) {
                Toast.makeText(EnterphoneActivity.this, "网络请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
