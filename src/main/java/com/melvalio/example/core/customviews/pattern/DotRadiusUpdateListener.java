/*
 * Copies each animated float into a dot's radius and redraws the view, so a radius animation shows
 * frame by frame.
 */
package com.melvalio.example.core.customviews.pattern;

import android.animation.ValueAnimator;

public final class DotRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PatternLockView view;
    public final PatternLockView.DotState target;

    public DotRadiusUpdateListener(PatternLockView view, PatternLockView.DotState target) {
        this.view   = view;
        this.target = target;
    }

    @Override public final void onAnimationUpdate(ValueAnimator anim) {
        // The animator must produce Float values, or this cast fails.
        target.radius = (float) anim.getAnimatedValue();
        view.invalidate();
    }
}
