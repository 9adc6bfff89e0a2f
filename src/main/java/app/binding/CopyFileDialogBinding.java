/*
 * Provides the progress dialog used while files are processed one after another, with fields for
 * the title, current name, bar, count, percent and cancel button. inflate builds the tree and adds
 * it to parent when asked. It then looks up the six children by id and hands them, with the root,
 * to the constructor, which stores them in final fields.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for dialog_copy_file: the operation's title, the file being handled, a progress bar,
 * the "i/n" count and the percent of the current file, and the cancel button.
 */
public final class CopyFileDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView nameText;

    /**
     * A Material LinearProgressIndicator, unlike the plain ProgressBar of the compress dialog.
     * Code shared between both dialogs must use the ProgressBar API they have in common.
     */
    @NonNull
    public final LinearProgressIndicator progress;

    @NonNull
    public final MaterialTextView countText;

    @NonNull
    public final MaterialTextView percentText;

    @NonNull
    public final MaterialButton btnCancel;

    private CopyFileDialogBinding(LinearLayout rootView, MaterialTextView titleText,
            MaterialTextView nameText, LinearProgressIndicator progress, MaterialTextView countText,
            MaterialTextView percentText, MaterialButton btnCancel) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.nameText = nameText;
        this.progress = progress;
        this.countText = countText;
        this.percentText = percentText;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CopyFileDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding by hand keeps the return value the layout itself. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_copy_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CopyFileDialogBinding((LinearLayout) root,
                root.findViewById(R.id.titleText),
                root.findViewById(R.id.nameText),
                root.findViewById(R.id.progress),
                root.findViewById(R.id.countText),
                root.findViewById(R.id.percentText),
                root.findViewById(R.id.btnCancel));
    }
}
