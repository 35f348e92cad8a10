/*
 * Edits one profile field, either name, sex or birthday, chosen by which intent extra is non-null,
 * and posts the new value as an "updateInfo" request. afterViewBind labels the screen and
 * pre-fills the EditText from that extra. For sex and birthday it turns off the keyboard and opens
 * a bottom wheel dialog that writes the choice back into the EditText. The save button converts
 * the text to the server's form (sex to "1", "2" or "0"; birthday "yyyy-MM-dd" to "yyyyMMdd") and
 * calls postHeadUpdateInfo. On success a Handler waits two seconds, posts the "修改成功" EventBus
 * message that makes the personal center reload, and finishes the screen.
 */
package lorlarix.bg.cn.com.ylyy.activity.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import lorlarix.bg.cn.com.ylyy.Http.MyXutils;
import lorlarix.bg.cn.com.ylyy.Http.XCallBack;
import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseActivity;
import lorlarix.bg.cn.com.ylyy.bean.BaseBean;
import lorlarix.bg.cn.com.ylyy.bean.MessageEvent;
import lorlarix.bg.cn.com.ylyy.utils.Logger;
import lorlarix.bg.cn.com.ylyy.utils.WeiboDialogUtils;

/**
 * description:姓名/性别/出生日期的修改页面
 * 姓名内容 ： INFO_USER_NAME
 * 性别内容 ： INFO_USER_SEX
 * 出生日期内容 ： INFO_USER_BIRTHDAY
 */

public class PersoneageModificationActivity extends BaseActivity implements View.OnClickListener {
    protected RelativeLayout rl_return;//返回
    protected TextView tv_modification_save;//保存
    protected Button btn_man;//选择男
    protected Button btn_woman;//选择女
    private EditText et_modifition;
    private Intent intent;
    private Dialog mWeiboDialog;//自定义圆环进度
    protected TextView tv_name;
    /**
     * Any message posts the success event and closes the screen; it is sent 2000 ms after a
     * successful save, so the toast is seen first.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EventBus.getDefault().post(new MessageEvent("修改成功"));
            finish();
        }
    };

    @Override
    protected void bindView(Bundle savedInstanceState) {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_modification_save = (TextView) findViewById(R.id.tv_modification_save);
        et_modifition = (EditText) findViewById(R.id.et_modifition);
        tv_name = (TextView) findViewById(R.id.tv_name);

    }

    @Override
    protected void afterViewBind(Bundle savedInstanceState) {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/icomoon.ttf");
        initMsgNum();
        intent = getIntent();
        // The extras are checked in the order name, sex, birthday, each in its own if. If more
        // than one is present, the later one's label and text win, and save posts once for each
        // present extra.
        if (intent.getStringExtra("INFO_USER_NAME") != null) {
            tv_name.setText("名字");
            et_modifition.setText(intent.getStringExtra("INFO_USER_NAME"));
        }
        if (intent.getStringExtra("INFO_USER_SEX") != null) {
            tv_name.setText("性别");
            et_modifition.setText(intent.getStringExtra("INFO_USER_SEX"));
            // TYPE_NULL keeps the soft keyboard from opening, so the value only changes through
            // the picker.
            et_modifition.setInputType(InputType.TYPE_NULL);//禁止键盘弹出
            et_modifition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示性别选择器
                    pickerNumberMuscle(et_modifition, et_modifition.getText().toString());
                }
            });
        }
        if (intent.getStringExtra("INFO_USER_BIRTHDAY") != null) {
            tv_name.setText("生日");
            et_modifition.setText(intent.getStringExtra("INFO_USER_BIRTHDAY"));
            et_modifition.setInputType(InputType.TYPE_NULL);//禁止键盘弹出
            et_modifition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示日期选择器
                    if (et_modifition.getText().toString().length() > 4) {
                        pickerNumberYear(et_modifition, et_modifition.getText().toString().substring(0, 4),
                                et_modifition.getText().toString().substring(5, 7), et_modifition.getText().toString().substring(8, 10));
                    }
                }
            });
        }
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_modification_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上传资料到服务器
                if (intent.getStringExtra("INFO_USER_NAME") != null) {
                    // The name is sent exactly as typed, including an empty string.
                    postHeadUpdateInfo("userName", et_modifition.getText().toString());
                }
                if (intent.getStringExtra("INFO_USER_SEX") != null) {
                    // The server expects a code: "男" gives "1", "女" gives "2", and any other text,
                    // empty included, gives "0".
                    if (et_modifition.getText().toString().equals("男")) {
                        postHeadUpdateInfo("userSex", "1");
                    } else if (et_modifition.getText().toString().equals("女")) {
                        postHeadUpdateInfo("userSex", "2");
                    } else {
                        postHeadUpdateInfo("userSex", "0");
                    }
                }
                // Only text of at least 10 characters is sent; the dashes are dropped, so
                // "1990-05-07" goes out as "19900507".
                if (intent.getStringExtra("INFO_USER_BIRTHDAY") != null && et_modifition.getText().toString().length() >= 10) {
                    postHeadUpdateInfo("userBirthday", et_modifition.getText().toString().substring(0, 4) + et_modifition.getText().toString().substring(5, 7) + et_modifition.getText().toString().substring(8, 10));
                }
            }
        });
    }

    /**
     * Shows the loading dialog, then posts loginHash plus one key/value pair under requestName
     * "updateInfo". The dialog is closed on both the response and the failure paths.
     */
    public void postHeadUpdateInfo(String key, String value) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(PersoneageModificationActivity.this, "加载中...");
        //读取保存的登录hash值
        SharedPreferences sharedPreferences = getSharedPreferences("LHandToken",
                MODE_PRIVATE);
        String loginHash = sharedPreferences.getString("loginHash", "");
        Map<String, String> map = new HashMap();
        map.put("loginHash", loginHash);
        map.put(key, value);
        String urlName = "https://api.app.example/app/blogic.do";
        MyXutils.post(PersoneageModificationActivity.this, urlName, map, "requestName", "updateInfo", new XCallBack() {

            @Override
            public void onResponse(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Logger.i("aa", "post请求成功" + result);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                // Success needs both codes to be "0000". Anything else shows the failure toast and
                // leaves the screen open for another try.
                if (baseBean.getResultCode().equals("0000")) {
                    if (baseBean.getDetailCode().equals("0000")) {
                        mHandler.sendEmptyMessageDelayed(1, 2000);
                        Toast.makeText(PersoneageModificationActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PersoneageModificationActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PersoneageModificationActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String errorResult) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(PersoneageModificationActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Shared by the two pickers: the wheel listeners write these fields, and each dialog's confirm
     * button reads them into the EditText.
     */
    private String newName = "";//name
    private String newYear = "";//年
    private String newMouth = "";//月
    private String newDay = "";//日
    //弹出时间选择器
    private void pickerNumberYear(final EditText tv_all, String date1, String date2, String date3) {
        // A leading zero is stripped, so a month "05" becomes "5" before it is parsed for the
        // picker.
        if (date2.substring(0, 1).equals("0")) {
            date2 = date2.replace("0", "");
        }
        if (date3.substring(0, 1).equals("0")) {
            date3 = date3.replace("0", "");
        }
        final AlertDialog restoreAl = new AlertDialog.Builder(PersoneageModificationActivity.this, R.style.MyDialogNew)
                .create();//获取dialog
        View removeView = View.inflate(PersoneageModificationActivity.this, R.layout.year_select, null);
        restoreAl.setView(removeView);
        final TextView tv_really = (TextView) removeView.findViewById(R.id.tv_really);
        DatePicker picker = new DatePicker(PersoneageModificationActivity.this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(PersoneageModificationActivity.this, 10));
        picker.setLineVisible(false);
        picker.setOffset(2);
        picker.setTextColor(getResources().getColor(R.color.new_blue));
        // The picker is limited to dates from 1940-8-29 to 2111-1-11.
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1940, 8, 29);
        picker.setSelectedItem(Integer.valueOf(date1), Integer.valueOf(date2), Integer.valueOf(date3));
        picker.setResetWhileWheel(false);
        picker.setLabel("", "", "");
        // Seeded from the picker's preselected date, so confirming without scrolling writes the
        // current date back.
        newYear = picker.getSelectedYear();
        newMouth = picker.getSelectedMonth();
        newDay = picker.getSelectedDay();
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                newYear = year;
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                newMouth = month;
            }

            @Override
            public void onDayWheeled(int index, String day) {
                newDay = day;
            }

        });
        ViewGroup mViewGroup = (ViewGroup) removeView.findViewById(R.id.wheelview_container);
        mViewGroup.addView(picker.getContentView());
        // The dialog is shown first; its window is then moved to the bottom and stretched to the
        // full display width.
        restoreAl.show();
        //设置dialog宽度全屏
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = restoreAl.getWindow().getAttributes();
        lp.width = display.getWidth();
        restoreAl.getWindow().setAttributes(lp);
        tv_really.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the wheel values with dashes to match the "yyyy-MM-dd" slicing used by the
                // save button and the birthday click handler.
                tv_all.setText(newYear + "-" + newMouth + "-" + newDay);
                restoreAl.dismiss();
            }
        });
    }

    //弹出选择器
    private void pickerNumberMuscle(final EditText tv_all, String tv_left) {
        final AlertDialog restoreAl = new AlertDialog.Builder(PersoneageModificationActivity.this, R.style.MyDialogNew)
                .create();//获取dialog
        View removeView = View.inflate(PersoneageModificationActivity.this, R.layout.muscle_select, null);
        restoreAl.setView(removeView);
        final TextView tv_really = (TextView) removeView.findViewById(R.id.tv_really);
        TextView tv_select = (TextView) removeView.findViewById(R.id.tv_select);
        tv_select.setText("选择你的性别");
        OptionPicker picker = new OptionPicker(PersoneageModificationActivity.this, new String[]{
                "男", "女",
        });
        switch (tv_left) {
            case "男":
                picker.setSelectedIndex(0);
                break;
            case "女":
                picker.setSelectedIndex(1);
                break;
        }
        // Seeded to match the preselection, so confirming without scrolling writes "女" only if the
        // text was "女" and "男" otherwise.
        newName = tv_left.equals("女") ? "女" : "男";
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setLineVisible(false);
        picker.setTextColor(getResources().getColor(R.color.new_blue));
        picker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                newName = item;
            }
        });
        ViewGroup mViewGroup = (ViewGroup) removeView.findViewById(R.id.wheelview_container);
        mViewGroup.addView(picker.getContentView());
        restoreAl.show();
        //设置dialog宽度全屏
        restoreAl.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = restoreAl.getWindow().getAttributes();
        lp.width = display.getWidth();
        restoreAl.getWindow().setAttributes(lp);
        tv_really.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_all.setText(newName);
                restoreAl.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both button ids just put the matching sex text into the EditText; other ids do nothing.
        switch (v.getId()) {
            case R.id.btn_man:
                et_modifition.setText("男");
                break;
            case R.id.btn_woman:
                et_modifition.setText("女");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Returns the layout id for this screen.
        return R.layout.modifition;
    }

    @Override
    public void initMsgNum() {

    }
}
