/*
 * A builder that stores an Activity and a colour, then puts the colour on that window's status bar
 * when init runs.
 */
package lorlarix.bg.cn.com.ylyy.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar: StatusBarUtils.with(activity).setColor(color).init().
 */
public class StatusBarUtils {

    private Activity mActivity;
    private int mColor;

    private StatusBarUtils(Activity activity) {
        mActivity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils setColor(int color) {
        mColor = color;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mActivity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor only takes effect on Lollipop and later, once the window draws bar
            // backgrounds and the bar is not translucent. If setColor was never called, mColor is
            // 0, fully transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mColor);
        }
    }
}
