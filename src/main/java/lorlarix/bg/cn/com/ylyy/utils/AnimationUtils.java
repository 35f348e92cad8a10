package lorlarix.bg.cn.com.ylyy.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    /**
     * Fades the view in (STATE_SHOW) or out (STATE_HIDDEN) over duration ms. The visibility is set
     * at once; an invisible view is still drawn while its animation runs.
     */
    public static void showAndHiddenAnimation(View view, AnimationState state, long duration) {
        float start = 0f;
        float end = 1f;
        if (state == AnimationState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
        } else {
            start = 1f;
            end = 0f;
            view.setVisibility(View.INVISIBLE);
        }
        AlphaAnimation animation = new AlphaAnimation(start, end);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
