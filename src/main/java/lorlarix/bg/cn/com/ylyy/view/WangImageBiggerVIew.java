/*
 * A rounded image with a 12dp corner radius, replacing the base class's 8dp value right after the
 * base constructor sets it.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 大圆角图片（圆角12dp），用于菜品大图
 */
public class WangImageBiggerVIew extends RoundImageView {

    public WangImageBiggerVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 12 * getResources().getDisplayMetrics().density;
    }
}
