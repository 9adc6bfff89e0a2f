/*
 * Holds the views of a yes/no confirmation dialog so the caller can set its title and message and
 * wire the two buttons. inflate creates the tree, attaches it to parent only on request, and
 * passes children found by id to a constructor that only stores them.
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
import com.google.android.material.textview.MaterialTextView;

/** Binding for dialog_confirmation: a title, a message and the no and yes buttons. */
public final class ConfirmationDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final MaterialTextView tvMessage;

    @NonNull
    public final MaterialButton btnNo;

    @NonNull
    public final MaterialButton btnYes;

    private ConfirmationDialogBinding(LinearLayout rootView, MaterialTextView tvTitle,
            MaterialTextView tvMessage, MaterialButton btnNo, MaterialButton btnYes) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here; addView below does the attaching and
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's top element to be a LinearLayout.
        return new ConfirmationDialogBinding((LinearLayout) root,
                root.findViewById(R.id.tvTitle),
                root.findViewById(R.id.tvMessage),
                root.findViewById(R.id.btnNo),
                root.findViewById(R.id.btnYes));
    }
}
