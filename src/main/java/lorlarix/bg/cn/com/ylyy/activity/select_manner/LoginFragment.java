/*
 * Runs the password login screen and the routes out of it. The login button hashes the typed
 * password and hands a form to postHeadLogin. postHeadLogin posts the "login" request and, when
 * both reply codes are "0000", stores the session values in "LHandToken" and opens the main
 * screen. The WeChat icon sends an authorization request through the shared API object, the
 * forgot-password link opens another activity, and the register link swaps in SelectFragment.
 * initView must run before initData, because the listeners use the views it looks up.
 */
package lorlarix.bg.cn.com.ylyy.activity.select_manner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.activity.function.AirlinesPhoneActivity;
import lorlarix.bg.cn.com.ylyy.base.AppAppliaction;
import lorlarix.bg.cn.com.ylyy.base.BaseFragment;
import lorlarix.bg.cn.com.ylyy.base.Constants;
import lorlarix.bg.cn.com.ylyy.bean.Register;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

public class LoginFragment extends BaseFragment {
    /**
     * Parsed reply of the latest login request; each response replaces it, with null when the body
     * parses to nothing.
     */
    public Register login;
    protected Platform platform;
    protected String userPhone;
    protected String userPassword;
    private String userSource;
    private TextView tv_verson_name;
    private TextView login_enter;
    private TextView forget_password;
    private TextView register;
    private ImageView tv_wechat;
    private TextView tv_userPhone;
    private TextView tv_userPassword;
    private Dialog mWeiboDialog;

    /**
     * Returns the lowercase hex MD5 digest of the string's bytes in the default charset, or null
     * if MD5 is unavailable. The 16 digest bytes always give a 32-character string.
     */
    public static String shaEncrypt(String string) {
        byte[] data = string.getBytes();
        try {
            MessageDigest sha1 = MessageDigest.getInstance("MD5");
            sha1.update(data);
            String hex = bytes2Hex(sha1.digest());
            return hex;
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    /**
     * Masking with 0xFF turns a negative byte into 0 to 255 instead of a sign-extended int, so -1
     * becomes "ff" rather than "ffffffff". A byte of 10 gives "a", which the length check pads to
     * "0a", so every byte yields exactly two characters.
     */
    public static String bytes2Hex(byte[] bytes) {
        //一个byte为8位，可用两个十六进制位标识 ff是为了防止高位溢出
        String tmp = null;
        String resultString = "";
        for (int i = 0; i < bytes.length; i++) {
            tmp = (Integer.toHexString(bytes[i] & 0xFF));
            if (tmp.length() == 1) {//每个字节8为，转为16进制标志，2个16进制位
                resultString += "0";
            }
            resultString += tmp;
        }
        return resultString;
    }

    public Register getLogin() {
        return login;
    }

    public void setLogin(Register login) {
        this.login = login;
    }

    @Override
    public View initView() {


        View view = View.inflate(getActivity(), R.layout.fragment_login, null);
        login_enter = view.findViewById(R.id.login_enter);
        forget_password = view.findViewById(R.id.forget_password);
        register = view.findViewById(R.id.register);
        tv_wechat = view.findViewById(R.id.tv_wechat);
        tv_userPhone = view.findViewById(R.id.tv_alyou);
        tv_userPassword = view.findViewById(R.id.tv_userpass);
        tv_verson_name = view.findViewById(R.id.tv_verson_name);
        return view;
    }

    @Override
    public void initData() {
        tv_verson_name.setText("体验版v." + Constants.getLocalVersionName(getActivity()));

        Typeface iconfont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/icomoon.ttf");

        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no WeChat client installed, no request is built and only a toast is shown.
                if (!AppAppliaction.api.isWXAppInstalled()) {
                    Toast.makeText(getActivity(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {

                    // The app id is registered on every click before the request is built. The
                    // request asks for the snsapi_userinfo scope with a fixed state string, and
                    // nothing in this listener waits for its result.
                    AppAppliaction.api.registerApp("YOUR_WECHAT_APP_ID");
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    AppAppliaction.api.sendReq(req);
                }

            }
        });
        login_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1输入框的内容

                userPhone = tv_userPhone.getText().toString();
                userPassword = tv_userPassword.getText().toString();

                // Masking is applied only after the text has been read, so the first click
                // switches the field to dots even if the login then fails.
                tv_userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

                // Both fields must be non-empty. Only the hash of the password goes into the form,
                // never the typed text.
                if (userPhone != null && userPassword != null && !userPhone.isEmpty() && !userPassword.isEmpty()) {
                    //1.2创建集合 存放key和value
                    Map<String, String> map = new HashMap<>();
                    map.put("userPhone", userPhone);
                    map.put("userPassword", shaEncrypt(userPassword));
                    postHeadLogin(map, "");
                } else {
                    Toast.makeText(getActivity(), "请输入手机号和密码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //忘记密码
        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), AirlinesPhoneActivity.class);
                intent.putExtra("login", "no");
                startActivity(intent);
            }
        });
        //注册
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration starts with SelectFragment, the phone verification step that leads
                // on to PasswordFragment.
                swichToChildFragment(new SelectFragment(), true);
            }
        });

    }

    /**
     * Shows a loading dialog, posts the map with requestName set to "login", and closes the dialog
     * first in both callbacks.
     */
    public void postHeadLogin(Map<String, String> map, String s) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        //1.3post请求
        String url = "https://api.clinic-app.example/app/blogic.do";
        MyXutils.post(getActivity(), url, map, "requestName", "login", new XCallBack() {
            @Override
            public void onResponse(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                // The reply can arrive after the fragment has been detached, when getActivity is
                // null, so nothing past this point would have an activity to use.
                if (getActivity() == null) {
                    return;
                }
                Logger.i("aa", "post请求成功");

                // Gson 是根据指定类型存储json数据，类加载
                Gson gson = new Gson();
                setLogin(gson.fromJson(result, Register.class));
                // Success needs a parsed reply with both codes equal to "0000". Any other reply,
                // including one whose fields are missing, shows the failure toast.
                if (login != null && "0000".equals(login.getDetailCode()) && "0000".equals(login.getResultCode())) {
                    //说明得到登录成功需要的Token
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("loginHash", login.getLoginHash());
                    edit.putString("loginId", login.getUserId());
                    // userPassword is the value read on the last login click, so the stored hash
                    // equals the one sent. It is null only if postHeadLogin runs without that
                    // click.
                    if (userPassword != null) {
                        edit.putString("loginPassword", shaEncrypt(userPassword));
                    }
                    edit.putString("loginTime", "aaa");
                    edit.apply();

                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    // Finishing the host activity keeps back from returning to the login screen
                    // once the main screen is open.
                    getActivity().finish();

                } else {
                    Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initMsgNum() {

    }

}
