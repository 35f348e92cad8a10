/*
 * Converts dp to px; adding 0.5 makes the int cast round to the nearest pixel.
 */
package lorlarix.bg.cn.com.ylyy.utils;

import android.content.Context;

public class PxUtils {

    public static int dpToPx(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
