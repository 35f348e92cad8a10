/*
 * First step of phone registration: sends an SMS code to the typed number through SMSSDK with
 * country code 86, and on "next" submits the entered code for that number. Both buttons save the
 * cleaned number under "myphone" in the "phone" preferences, which PasswordFragment reads when it
 * registers. The SMSSDK handler registered in initData turns a successful code submission into a
 * Handler message that swaps in PasswordFragment. onDestroy unregisters that SMSSDK handler.
 * Fragment switches use the fragmentManager captured in initData, so initData must run before any
 * switch.
 */
package lorlarix.bg.cn.com.ylyy.activity.select_manner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import lorlarix.bg.cn.com.ylyy.R;
import lorlarix.bg.cn.com.ylyy.base.BaseFragment;
import lorlarix.bg.cn.com.ylyy.utils.CountDownTimerUtils;

public class SelectFragment extends BaseFragment {

    private static final String DEFAULT_COUNTRY_ID = "86";
    /**
     * Message id shared by the event handler and the Handler; only this value triggers the switch.
     */
    private static final int GO_MESSAGE = 10012;
    protected TextView select_verification_code;
    protected TextView select_next;
    protected RelativeLayout next_step;
    protected EditText et_verification_code;
    protected EditText select_et_name;
    protected LinearLayout ll_return;
    protected String phone;

    private EventHandler eventHandler;
    private View v_gray;
    public FragmentManager fragmentManager;


    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.activity_selectmanner, null);
        select_verification_code = view.findViewById(R.id.select_verification_code);
        next_step = view.findViewById(R.id.next_step);
        select_next = view.findViewById(R.id.select_next);
        select_et_name = view.findViewById(R.id.select_et_name);
        et_verification_code = view.findViewById(R.id.et_verification_code);
        v_gray = view.findViewById(R.id.v_gray);
        ll_return = view.findViewById(R.id.ll_return);
        return view;
    }

    @Override
    public void initData() {
        Typeface iconfont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/icomoon.ttf");
        fragmentManager = getFragmentManager();
        // Created with no Looper argument, the Handler uses the looper of the thread running
        // initData, so the switch runs there rather than inside the SMSSDK callback.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == GO_MESSAGE) {
                    swichToChildFragment(new PasswordFragment(), true);
                }
                super.handleMessage(msg);
            }
        };

        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Events arriving after the fragment is detached are dropped.
                if (getActivity() != null) {
                    // A Throwable in data is treated as an error. Its message is shown through
                    // runOnUiThread because the toast has to be posted to the UI thread.
                    if (data instanceof Throwable) {
                        Throwable throwable = (Throwable) data;
                        final String msg = throwable.getMessage();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Only a successful code submission moves on; any other successful event
                        // reaches this branch and does nothing.
                        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                            Message message = mHandler.obtainMessage(GO_MESSAGE);
                            message.obj = "go";
                            mHandler.sendMessage(message);
                        }
                    }
                }
            }
        };
        SMSSDK.registerEventHandler(eventHandler); //注册短信回调

        select_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "\\s*" removes every whitespace character, so "138 1234 5678 " becomes
                // "13812345678". No length check runs before the code is requested.
                phone = select_et_name.getText().toString().trim().replaceAll("\\s*", "");

                // Started before the SMS request, with 60000 ms in total and a 1000 ms step, on
                // the button itself.
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(select_verification_code, 60000, 1000);
                countDownTimerUtils.start();
                //存储手机号
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("phone", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("myphone", phone);
                edit.apply();

                SMSSDK.getVerificationCode(DEFAULT_COUNTRY_ID, phone, new OnSendMessageHandler() {
                    @Override
                    public boolean onSendMessage(String s, String s1) {
                        return false;
                    }
                });
            }
        });
        //下一步
        select_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = select_et_name.getText().toString().trim().replaceAll("\\s*", "");

                String trim = et_verification_code.getText().toString().trim();
                // Only the length is checked, so any 11 characters pass, such as "13812345678"; a
                // 10-digit entry gets the toast and no submission.
                if (phone.length() == 11) {
                    //存储手机号
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("phone", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // Saved again because the number may have changed since the code was
                    // requested; PasswordFragment reads whichever value was stored last.
                    edit.putString("myphone", phone);
                    edit.apply();
                    SMSSDK.submitVerificationCode(DEFAULT_COUNTRY_ID, phone, trim);

                } else {
                    Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventHandler != null) {
            // Stops SMSSDK from calling into this fragment after it is destroyed; clearing the
            // field makes a second onDestroy do nothing.
            SMSSDK.unregisterEventHandler(eventHandler);
            eventHandler = null;
        }
    }

    @Override
    public void initMsgNum() {

    }

    @Override
    public void swichToChildFragment(Fragment fragment, boolean isAddToBackStack) {
        //显示fragment界面
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isAddToBackStack) {
            transaction.addToBackStack("");
        }
        transaction.replace(R.id.all_null, fragment, fragment.getClass().getName());
        transaction.commit();
    }
}
