/*
 * Exposes the lock-setup screen's answer field and its PIN and pattern buttons to the code that
 * drives that screen. inflate inflates the layout without attaching, adds the root to parent only
 * when asked, and passes views found by id to a constructor that just stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** Binding for fragment_choose_lock_screen: the security answer and the PIN and pattern choices. */
public final class ChooseLockScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextInputEditText answerInput;

    @NonNull
    public final MaterialButton btnPin;

    @NonNull
    public final MaterialButton btnPattern;

    private ChooseLockScreenBinding(LinearLayout rootView, TextInputEditText answerInput,
            MaterialButton btnPin, MaterialButton btnPattern) {
        this.rootView = rootView;
        this.answerInput = answerInput;
        this.btnPin = btnPin;
        this.btnPattern = btnPattern;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseLockScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is split from inflation so the returned root is always the inflated layout
        // itself, never parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_choose_lock_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root cast assumes the layout's top element is a LinearLayout.
        return new ChooseLockScreenBinding((LinearLayout) root,
                root.findViewById(R.id.answerInput),
                root.findViewById(R.id.btnPin),
                root.findViewById(R.id.btnPattern));
    }
}
