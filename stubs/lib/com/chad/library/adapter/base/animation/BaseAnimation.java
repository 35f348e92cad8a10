/*
 * Stand-in (stubs/) for BRVAH's com.chad.library.adapter.base.animation.BaseAnimation, which no
 * registry serves: the animators an item plays when it comes into view.
 */
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
