/*
 * Gives the delete confirmation dialog typed access to its message text and the permanent-delete
 * check box. inflate creates the tree, attaches it on request, and resolves both children by id
 * for the constructor to store.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/** Binding for dialog_delete_file: the question and the "delete permanently" box. */
public final class DeleteFileDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView tvDeleteMessage;

    @NonNull
    public final MaterialCheckBox cbDeletePermanently;

    private DeleteFileDialogBinding(LinearLayout rootView, MaterialTextView tvDeleteMessage,
            MaterialCheckBox cbDeletePermanently) {
        this.rootView = rootView;
        this.tvDeleteMessage = tvDeleteMessage;
        this.cbDeletePermanently = cbDeletePermanently;
    }

    /**
     * Declared to return View rather than LinearLayout, so callers get the root without its layout
     * type even though the stored field is a LinearLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteFileDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true. The returned binding always wraps
        // the inflated layout, not parent.
        View root = inflater.inflate(R.layout.dialog_delete_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DeleteFileDialogBinding((LinearLayout) root,
                root.findViewById(R.id.tvDeleteMessage), root.findViewById(R.id.cbDeletePermanently));
    }
}
