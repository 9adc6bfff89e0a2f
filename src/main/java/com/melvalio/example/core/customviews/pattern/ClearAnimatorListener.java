/*
 * Clears a dot state's line animator reference when the animation it listens to ends, so the state
 * no longer points at a finished animator.
 */
package com.melvalio.example.core.customviews.pattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ClearAnimatorListener extends AnimatorListenerAdapter {

    public final PatternLockView.DotState target;

    public ClearAnimatorListener(PatternLockView.DotState target) {
        this.target = target;
    }

    @Override public final void onAnimationEnd(Animator anim) {
        target.lineAnimator = null;
    }
}
