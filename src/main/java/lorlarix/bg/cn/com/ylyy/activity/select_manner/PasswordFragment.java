/*
 * Last step of phone registration: the user enters a name and the password twice. postHead sends
 * the "register" request with the number SelectFragment saved under "myphone", the MD5 hex of the
 * password, and fixed sex, birthday and avatar values. A reply with both codes "0000" stores the
 * login hash and user id in "LHandToken", shows the server message and opens the main screen, the
 * same end state as a login. The agreement row pushes TreatyFragment.
 */
package lorlarix.bg.cn.com.ylyy.activity.select_manner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import lorlarix.bg.cn.com.ylyy.activity.MainActivity;
import lorlarix.bg.cn.com.ylyy.base.BaseFragment;
import lorlarix.bg.cn.com.ylyy.bean.Register;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

public class PasswordFragment extends BaseFragment {
    protected EditText et_userName;
    protected EditText et_userPassword;
    protected EditText et_userPassword_agin;
    /**
     * Parsed reply of the latest register request; each response replaces it.
     */
    protected Register register;
    protected TextView next_step;
    protected TextView tv_treaty;
    private RelativeLayout doctor_agreement;
    private Dialog mWeiboDialog;

    /**
     * Must produce the same digest as LoginFragment.shaEncrypt, or a password set here would not
     * match the hash sent at login.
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
     * Each byte becomes two hex characters; for example 0x0F gives "f" from toHexString, padded to
     * "0f", and 0xFF & -1 gives "ff".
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

    public Register getRegister() {
        return register;
    }

    public void setRegister(Register register) {
        this.register = register;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_password, null);
        next_step = view.findViewById(R.id.next_step);
        tv_treaty = view.findViewById(R.id.tv_treaty);
        et_userName = view.findViewById(R.id.et_userName);
        et_userPassword = view.findViewById(R.id.et_userPassword);
        et_userPassword_agin = view.findViewById(R.id.et_userPassword_agin);
        doctor_agreement = view.findViewById(R.id.doctor_agreement);
        return view;
    }

    @Override
    public void initData() {
        Typeface iconfont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/icomoon.ttf");

        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //姓名不为空 密码不为空  两次输入密码一致
                if (!et_userName.getText().toString().equals("") && !et_userPassword.getText().toString().equals("") && !et_userPassword_agin.getText().toString().equals("") && et_userPassword.getText().toString().equals(et_userPassword_agin.getText().toString())) {
                    postHead();
                } else if (!et_userPassword.getText().toString().equals(et_userPassword_agin.getText().toString())) {
                    Toast.makeText(getActivity(), "密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "请输入正确信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
        doctor_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swichToChildFragment(new TreatyFragment(), true);
            }
        });
    }

    public void postHead() {
        // Created before the fields are read and closed first in both callbacks.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        //用户手机号  和密码 昵称  性别默认  生日默认  头像默认
        String etUserName = et_userName.getText().toString();
        String etUserPassword = et_userPassword.getText().toString();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("phone", Context.MODE_PRIVATE);
        // Empty when SelectFragment never stored a number; the request is still sent with it.
        String myphone = sharedPreferences.getString("myphone", "");

        //1.2创建集合 存放key和value
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", myphone);
        // Hashed the same way as at login, so the server sees identical values for the same
        // password.
        map.put("userPassword", shaEncrypt(etUserPassword));
        map.put("userName", etUserName);
        // Sex, birthday and avatar are fixed here; the user does not pick them on this screen.
        map.put("userSex", "0");
        map.put("userBirthday", "1990-01-01");
        map.put("userHeadimg", "http://pics.clinic-app.example/caches/images/default_face.jpg");

        //1.3post请求
        String url = "https://api.clinic-app.example/app/blogic.do";
        MyXutils.post(getActivity(), url, map, "requestName", "register", new XCallBack() {
            @Override
            public void onResponse(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Logger.i("aa", "post请求成功");

                // Gson 是根据指定类型存储json数据，类加载
                Gson gson = new Gson();
                setRegister(gson.fromJson(result, Register.class));
                //说明得到登录成功需要的Token
                if (getRegister() != null && "0000".equals(getRegister().getDetailCode()) && "0000".equals(getRegister().getResultCode())) {
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LHandToken", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("loginHash", getRegister().getLoginHash());
                    edit.putString("loginId", getRegister().getUserId());
                    edit.apply();
                    Toast.makeText(getActivity(), getRegister().getMessage(), Toast.LENGTH_SHORT).show();
                    //注册成功 跳转到主界面
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    // Finishing the host activity closes the registration flow behind the main
                    // screen.
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(String ex) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    @Override
    public void initMsgNum() {

    }

}
