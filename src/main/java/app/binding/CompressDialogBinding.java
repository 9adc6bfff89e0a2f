/*
 * Gives the compression progress dialog typed access to its message, progress bar, percentage text
 * and cancel button. inflate creates the layout, optionally attaches it, and resolves each child
 * by id before the constructor stores them. The fields are final, so the binding stays tied to
 * that one tree for its lifetime, and the private root is reached through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for dialog_compress: the item being packed (or the error), a progress bar that runs to
 * 10000, the "Compressing n%" line, and the cancel button.
 */
public final class CompressDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView messageText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialTextView percentText;

    @NonNull
    public final MaterialButton btnCancel;

    private CompressDialogBinding(LinearLayout rootView, MaterialTextView messageText,
            ProgressBar progressBar, MaterialTextView percentText, MaterialButton btnCancel) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root returned is always the inflated layout, because attachment is done by addView
        // rather than by the inflater. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_compress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CompressDialogBinding((LinearLayout) root,
                root.findViewById(R.id.messageText),
                root.findViewById(R.id.progressBar),
                root.findViewById(R.id.percentText),
                root.findViewById(R.id.btnCancel));
    }
}
