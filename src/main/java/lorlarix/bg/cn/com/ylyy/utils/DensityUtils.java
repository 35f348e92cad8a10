/*
 * Converts dp or sp to pixels through TypedValue.applyDimension with the display metrics. sp also
 * follows the font scale, and the float is not rounded.
 */
package lorlarix.bg.cn.com.ylyy.utils;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {

    public static float dp2px(Context context, float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    public static float sp2px(Context context, float spVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
    }
}
