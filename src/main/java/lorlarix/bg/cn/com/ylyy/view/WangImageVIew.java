/*
 * A rounded image with a 4dp corner radius, replacing the base class's 8dp value right after the
 * base constructor sets it.
 */
package lorlarix.bg.cn.com.ylyy.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 小圆角图片（圆角4dp）
 */
public class WangImageVIew extends RoundImageView {

    public WangImageVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
    }
}
