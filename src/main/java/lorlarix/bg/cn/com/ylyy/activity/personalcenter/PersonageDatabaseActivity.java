/*
 * Profile screen. On start it registers on the default EventBus and loads the profile by posting a
 * myInfo request with the saved loginHash, behind a loading dialog. A reply whose result and
 * detail codes are both "0000" fills the name, the sex text and a normalized birthday, then wires
 * the three rows to the edit screen. Any other reply, or a failure, only closes the dialog, so
 * earlier values stay and, on a first load, the rows stay unclickable. A success event from the
 * edit screen runs the same load again, and onDestroy unregisters from the bus.
 */
package lorlarix.bg.cn.com.ylyy.activity.personalcenter;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.bean.MyInfoNew;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.StartActivityUtil;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

/**
 * 个人资料页面：姓名、性别、出生日期，点击一项进入PersoneageModificationActivity修改，
 * 修改成功后重新加载
 */
public class PersonageDatabaseActivity extends BaseActivity {
    protected RelativeLayout rl_return;//返回
    protected TextView tv_name;//标题
    protected RelativeLayout rl_user_name;
    protected RelativeLayout rl_user_sex;
    protected RelativeLayout rl_user_birthday;
    protected TextView tv_user_name;
    protected TextView tv_user_sex;
    protected TextView tv_user_birthday;
    /**
     * The latest parsed reply, replaced on each load, including a load whose codes are not "0000".
     */
    protected MyInfoNew myInfoNew;
    /**
     * The dialog of the most recent load, kept so either callback can close it.
     */
    private Dialog mWeiboDialog;

    public MyInfoNew getMyInfoNew() {
        return myInfoNew;
    }

    public void setMyInfoNew(MyInfoNew myInfoNew) {
        this.myInfoNew = myInfoNew;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personage_database;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_name = (TextView) findViewById(R.id.tv_name);
        rl_user_name = (RelativeLayout) findViewById(R.id.rl_user_name);
        rl_user_sex = (RelativeLayout) findViewById(R.id.rl_user_sex);
        rl_user_birthday = (RelativeLayout) findViewById(R.id.rl_user_birthday);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_sex = (TextView) findViewById(R.id.tv_user_sex);
        tv_user_birthday = (TextView) findViewById(R.id.tv_user_birthday);
    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tv_name.setText("个人资料");
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first load; reloads come only from onMoonEvent.
        postMyInfo();
    }

    /**
     * "修改成功" is posted by PersoneageModificationActivity after a save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Any other message on the bus is ignored, so only a save triggers a reload.
        if (event.getMessage().equals("修改成功")) {
            postMyInfo();
        }
    }

    private void postMyInfo() {
        // Shown until onResponse or onFail closes it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(PersonageDatabaseActivity.this, "加载中...");
        //读取保存的登录hash值
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken", MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String, String> map = new HashMap<>();
        map.put("loginHash", loginHash);
        // loginHash travels in the field map here, and the separate name and value passed to
        // MyXutils.post is requestName=myInfo.
        MyXutils.post(PersonageDatabaseActivity.this, "https://api.app.example/app/blogic.do", map, "requestName", "myInfo", new XCallBack() {
            @Override
            public void onResponse(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Logger.i("aa", "post请求成功" + result);
                setMyInfoNew(new Gson().fromJson(result, MyInfoNew.class));
                // Both codes must be "0000" before any field is filled or any row is wired.
                if (getMyInfoNew().getResultCode().equals("0000") && getMyInfoNew().getDetailCode().equals("0000")) {
                    tv_user_name.setText(getMyInfoNew().getUserName());
                    // 1 男, 2 女, anything else 保密, as on the analysis tab.
                    if (getMyInfoNew().getSex() == 1) {
                        tv_user_sex.setText("男");
                    } else if (getMyInfoNew().getSex() == 2) {
                        tv_user_sex.setText("女");
                    } else {
                        tv_user_sex.setText("保密");
                    }
                    // Written as yyyy-MM-dd ("1990-5-3" becomes "1990-05-03"), because the edit
                    // screen slices the birthday at fixed positions.
                    String birthday = getMyInfoNew().getBirthday();
                    // Parsing is lenient by default, so out-of-range parts roll over: "1990-13-01"
                    // comes out as "1991-01-01". A null birthday makes parse throw, which the
                    // catch below handles, and setText(null) then leaves the field blank.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        birthday = sdf.format(sdf.parse(birthday));
                    } catch (Exception e) {
                        // No birthday yet (a WeChat sign-in gives none), or one that isn't a date.
                        e.printStackTrace();
                    }
                    tv_user_birthday.setText(birthday);
                    // Called on every successful load; each call replaces the previous listeners
                    // rather than adding to them.
                    setRows();
                }
            }

            @Override
            public void onFail(String ex) {
                // On failure only the dialog is closed, and the values already shown stay.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * The rows open the edit screen only once the profile is shown, each with the extra that
     * tells the edit screen which field it edits.
     */
    private void setRows() {
        rl_user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row passes the text currently shown as the starting value, so the sex row
                // may pass "保密", and the birthday row passes the normalized form.
                StartActivityUtil.WangStartActivity(PersonageDatabaseActivity.this, PersoneageModificationActivity.class, "INFO_USER_NAME", tv_user_name.getText().toString());
            }
        });
        rl_user_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(PersonageDatabaseActivity.this, PersoneageModificationActivity.class, "INFO_USER_SEX", tv_user_sex.getText().toString());
            }
        });
        rl_user_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.WangStartActivity(PersonageDatabaseActivity.this, PersoneageModificationActivity.class, "INFO_USER_BIRTHDAY", tv_user_birthday.getText().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in afterViewBind, so a finished screen no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initMsgNum() {

    }
}
