/*
 * Inflates the forget-password dialog layout and keeps typed references to its question text,
 * answer field, and cancel and confirm buttons. The private constructor is reached only through
 * inflate. inflate uses the parent for layout params, attaches on request, and looks up each child
 * by id under the inflated root.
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
import com.google.android.material.textview.MaterialTextView;

/** Binding for dialog_forget_password: the security question, the answer field and two buttons. */
public final class ForgetPasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView txtQuestion;

    @NonNull
    public final TextInputEditText answerInput;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnConfirm;

    /**
     * Only inflate calls this. btnCancel and btnConfirm share the MaterialButton type, so only
     * argument order keeps each button in its own field.
     */
    private ForgetPasswordBinding(LinearLayout rootView, MaterialTextView txtQuestion,
            TextInputEditText answerInput, MaterialButton btnCancel, MaterialButton btnConfirm) {
        this.rootView = rootView;
        this.txtQuestion = txtQuestion;
        this.answerInput = answerInput;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_forget_password, parent, false);
        // A null parent with attachToParent true throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a LinearLayout or the cast throws. Each findViewById result is typed by
        // the constructor parameter it fills, so a child of another type fails here.
        return new ForgetPasswordBinding((LinearLayout) root,
                root.findViewById(R.id.txtQuestion),
                root.findViewById(R.id.answerInput),
                root.findViewById(R.id.btnCancel),
                root.findViewById(R.id.btnConfirm));
    }
}
