/*
 * Binds permission_dialog's root with its image, message text and Allow button. The constructor is
 * private, so inflate is the only way to build it: it inflates the layout with no parent, finds
 * the three children by id and wraps them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.button.MaterialButton;

/** Binding for permission_dialog: an image, the message and the Allow button. */
public final class PermissionDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imgPermission;

    @NonNull
    public final TextView txtMessage;

    @NonNull
    public final MaterialButton btnAllow;

    private PermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPermission,
            @NonNull TextView txtMessage, @NonNull MaterialButton btnAllow) {
        this.rootView = rootView;
        this.imgPermission = imgPermission;
        this.txtMessage = txtMessage;
        this.btnAllow = btnAllow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout parameters that need a parent are not applied, and the caller
        // attaches the returned root.
        View root = inflater.inflate(R.layout.permission_dialog, null, false);
        // The root must be a LinearLayout for the cast; each child is looked up by id under that
        // root.
        return new PermissionDialogBinding((LinearLayout) root, root.findViewById(R.id.imgPermission),
                root.findViewById(R.id.txtMessage), root.findViewById(R.id.btnAllow));
    }
}
