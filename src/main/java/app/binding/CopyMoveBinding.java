/*
 * Binds a LinearLayout bar that holds three LinearLayout buttons, stored as cancel, create-folder
 * and move actions under the copyMove IDs. bind looks up each child by ID in turn and constructs
 * the binding only once all three are found. getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

public final class CopyMoveBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout cancelBtn;
    @NonNull
    public final LinearLayout folderCreateBtn;
    @NonNull
    public final LinearLayout moveBtn;

    public CopyMoveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelBtn, @NonNull LinearLayout folderCreateBtn, @NonNull LinearLayout moveBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.folderCreateBtn = folderCreateBtn;
        this.moveBtn = moveBtn;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CopyMoveBinding bind(@NonNull View view) {
        // i tracks the ID being looked up and is advanced before each lookup, so when one comes
        // back null the exception names exactly that ID.
        int i = R.id.copyMoveCancel;
        LinearLayout cancelBtn = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.copyMoveCancel);
        if (cancelBtn != null) {
            i = R.id.copyMoveCreate;
            LinearLayout folderCreateBtn = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.copyMoveCreate);
            if (folderCreateBtn != null) {
                i = R.id.copyMovePaste;
                LinearLayout moveBtn = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.copyMovePaste);
                if (moveBtn != null) {
                    return new CopyMoveBinding((LinearLayout) view, cancelBtn, folderCreateBtn, moveBtn);
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the remembered ID into its
        // resource name; for example, a missing paste button reports the copyMovePaste entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
