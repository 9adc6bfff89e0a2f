/*
 * When run, shrinks one dot from the selected radius back to the normal radius, using the view's
 * own duration and interpolator.
 */
package com.melvalio.example.core.customviews.pattern;

public final class DotAnimationRunnable implements Runnable {

    public final PatternLockView view;
    public final PatternLockView.DotState target;

    public DotAnimationRunnable(PatternLockView view, PatternLockView.DotState target) {
        this.view = view;
        this.target = target;
    }

    @Override public final void run() {
        // Reads the view's fields when run rather than when built, so changes made to them in
        // between still apply.
        view.startRadiusAnimation(
                view.selectedDotRadius,
                view.normalDotRadius,
                view.dotAnimationDuration,
                view.dotInterpolator,
                target,
                null);
    }
}
