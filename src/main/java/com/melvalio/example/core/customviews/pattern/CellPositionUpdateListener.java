/*
 * Moves the free end of a dot's connecting line along a straight path while a ValueAnimator runs,
 * writing each step into the dot's state and redrawing the view.
 */
package com.melvalio.example.core.customviews.pattern;

import android.animation.ValueAnimator;

public final class CellPositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PatternLockView view;
    public final PatternLockView.DotState target;

    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;

    public CellPositionUpdateListener(PatternLockView view, PatternLockView.DotState target,
                               float startX, float endX, float startY, float endY) {
        this.view   = view;
        this.target = target;

        this.startX = startX;
        this.endX   = endX;
        this.startY = startY;
        this.endY   = endY;
    }

    @Override public final void onAnimationUpdate(ValueAnimator anim) {
        // Linear interpolation of the line end between start and end
        float percent = (float) anim.getAnimatedValue();
        // Assumes the animator yields a float from 0 to 1: at 0.25 with startX 0 and endX 100, the
        // end sits at 0 * 0.75 + 100 * 0.25 = 25.
        target.lineEndX = (startX * (1 - percent)) + (endX * percent);
        target.lineEndY = (startY * (1 - percent)) + (endY * percent);

        view.invalidate();
    }
}
