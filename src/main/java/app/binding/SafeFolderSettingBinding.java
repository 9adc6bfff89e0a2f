/*
 * Exposes the safe folder settings screen's back image, change-password row and biometric switch.
 * inflate builds fragment_safe_folder_setting without attaching it, adds it to the parent when
 * asked, and passes each view found by id to the private constructor. Nothing checks those views
 * for null, so the root must be a LinearLayout and every id must be present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/** Binding for fragment_safe_folder_setting: the lock's settings. */
public final class SafeFolderSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final MaterialTextView rowChangePassword;
    @NonNull
    public final SwitchMaterial switchBiometric;

    /**
     * Private and only stores its arguments; inflate is the one caller.
     */
    private SafeFolderSettingBinding(LinearLayout rootView, AppCompatImageView btnBack, MaterialTextView rowChangePassword, SwitchMaterial switchBiometric) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rowChangePassword = rowChangePassword;
        this.switchBiometric = switchBiometric;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SafeFolderSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the result is the screen's root; when attachToParent is true, the
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_safe_folder_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Looks up views by id under root, in the constructor's order: back image, change-password
        // row, biometric switch.
        return new SafeFolderSettingBinding((LinearLayout) root,
                root.findViewById(R.id.btnBack),
                root.findViewById(R.id.rowChangePassword),
                root.findViewById(R.id.switchBiometric));
    }
}
