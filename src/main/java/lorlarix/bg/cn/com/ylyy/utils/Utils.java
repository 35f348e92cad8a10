package lorlarix.bg.cn.com.ylyy.utils;

import android.content.Context;

public class Utils {

    /**
     * The screen width in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
