/*
 * Runs a given dot animation action once an animator ends; with a null action, the end does
 * nothing.
 */
package com.melvalio.example.core.customviews.pattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RunnableEndListener extends AnimatorListenerAdapter {

    public final Runnable action;

    public RunnableEndListener(DotAnimationRunnable action) {
        this.action = action;
    }

    @Override public final void onAnimationEnd(Animator animation) {
        if (action != null) action.run();
    }
}
