/*
 * Supplies the list adapter with three animators for an item view: x and y scale grow from 0.8 to
 * 1 and alpha rises from 0 to 1, so the item grows in while fading in.
 */
package lorlarix.bg.cn.com.ylyy.activity.fried_dish;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

/**
 * 列表条目出现的动画：由小变大并淡入
 */
public class CustomAnimation implements BaseAnimation {

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        };
    }
}
