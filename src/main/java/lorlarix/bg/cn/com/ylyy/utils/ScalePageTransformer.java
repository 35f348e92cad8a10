package lorlarix.bg.cn.com.ylyy.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page in the middle is shown full size; its neighbours shrink to MIN_SCALE.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
