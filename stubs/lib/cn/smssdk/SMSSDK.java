/*
 * Stand-in (stubs/) for MobSDK's SMSSDK (cn.smssdk.SMSSDK), which no registry serves.
 * A small working code service: getVerificationCode makes a 4-digit code per phone and
 * "sends" it to the log (tag "SMSSDK"); submitVerificationCode checks it and answers every
 * registered EventHandler on a background thread, as the real service does.
 */
package cn.smssdk;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    private static final String TAG = "SMSSDK";

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    /** The last code sent, by "country phone". */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * The handler may stop the sending by returning true from onSendMessage.
     */
    public static void getVerificationCode(String country, String phone, OnSendMessageHandler handler) {
        if (handler != null && handler.onSendMessage(country, phone)) {
            return;
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(country + " " + phone, code);
        Log.i(TAG, "+" + country + " " + phone + " 验证码: " + code);
    }

    /**
     * A right code is used up; a wrong or unknown one answers RESULT_ERROR with "验证码错误".
     */
    public static void submitVerificationCode(final String country, final String phone, final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String key = country + " " + phone;
                Object data;
                int result;
                if (code != null && code.equals(codes.get(key))) {
                    codes.remove(key);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("country", country);
                    map.put("phone", phone);
                    data = map;
                    result = RESULT_COMPLETE;
                } else {
                    data = new Throwable("验证码错误");
                    result = RESULT_ERROR;
                }
                for (EventHandler handler : handlers) {
                    handler.afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, result, data);
                }
            }
        }).start();
    }
}
