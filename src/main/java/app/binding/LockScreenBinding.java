package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.melvalio.example.core.customviews.pattern.PatternLockView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds both a PatternLockView and a PinLockView with its IndicatorDots; all are required
 * non-null, so the layout must contain both lock views.
 */
public final class LockScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton leftButton;

    @NonNull
    public final MaterialButton rightButton;

    @NonNull
    public final IndicatorDots indicatorDots;

    @NonNull
    public final PatternLockView patternLockView;

    @NonNull
    public final PinLockView pinLockView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * leftButton and rightButton, and titleText and subtitleText, share types pairwise, so
     * argument order is the only thing keeping each pair apart.
     */
    public LockScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton leftButton, @NonNull MaterialButton rightButton,
            @NonNull IndicatorDots indicatorDots, @NonNull PatternLockView patternLockView,
            @NonNull PinLockView pinLockView, @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.indicatorDots = indicatorDots;
        this.patternLockView = patternLockView;
        this.pinLockView = pinLockView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
