/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package lorlarix.bg.cn.com.ylyy.utils;

import android.content.Context;

public class BaseTools {

    /**
     * The screen width in px.
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
