/*
 * Binds a lock screen that offers two unlock inputs, a PIN pad with indicator dots and a pattern
 * grid. It also has a title, a lock-type label, and buttons for forgotten passwords and switching
 * the lock type. inflate builds the layout, optionally adds it to a parent, and passes each view
 * to the constructor by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.melvalio.example.core.customviews.pattern.PatternLockView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LockScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnForgetPassword;

    @NonNull
    public final MaterialButton btnLockType;

    /**
     * IndicatorDots shows how many PIN digits have been entered so far, a job it shares with
     * pinLockView.
     */
    @NonNull
    public final IndicatorDots indicatorDots;

    /**
     * The field is named patterLockView, the same as its id.
     */
    @NonNull
    public final PatternLockView patterLockView;

    @NonNull
    public final PinLockView pinLockView;

    @NonNull
    public final MaterialTextView txtLockTitle;

    @NonNull
    public final MaterialTextView txtLockType;

    /**
     * btnForgetPassword and btnLockType, and txtLockTitle and txtLockType, share types pairwise, so
     * argument order is the only thing keeping each pair apart.
     */
    public LockScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnForgetPassword, @NonNull MaterialButton btnLockType,
            @NonNull IndicatorDots indicatorDots, @NonNull PatternLockView patterLockView,
            @NonNull PinLockView pinLockView, @NonNull MaterialTextView txtLockTitle,
            @NonNull MaterialTextView txtLockType) {
        this.rootView = rootView;
        this.btnForgetPassword = btnForgetPassword;
        this.btnLockType = btnLockType;
        this.indicatorDots = indicatorDots;
        this.patterLockView = patterLockView;
        this.pinLockView = pinLockView;
        this.txtLockTitle = txtLockTitle;
        this.txtLockType = txtLockType;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LockScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding by hand keeps the return value as the root itself,
        // which the cast below relies on.
        View root = inflater.inflate(R.layout.fragment_lock_screen, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        // findViewById's generic return type is inferred from each parameter, so no casts are
        // written. A view of another type under one of these ids would throw ClassCastException
        // here.
        return new LockScreenBinding((ConstraintLayout) root,
                root.findViewById(R.id.btnForgetPassword),
                root.findViewById(R.id.btnLockType),
                root.findViewById(R.id.indicatorDots),
                root.findViewById(R.id.patterLockView),
                root.findViewById(R.id.pinLockView),
                root.findViewById(R.id.txtLockTitle),
                root.findViewById(R.id.txtLockType));
    }
}
