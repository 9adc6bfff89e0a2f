/*
 * Inflates the file-list settings layout and holds typed references to its back icon and four
 * switches, so callers can read and set the switches without repeated lookups. The constructor is
 * private, so inflate is the only way to get an instance. It inflates the layout, attaches it if
 * asked, then looks up each child by id under the new root.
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

/** Binding for fragment_file_list_settings: what the file lists show. */
public final class FileListSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final SwitchMaterial switchThumbnails;
    @NonNull
    public final SwitchMaterial switchSize;
    @NonNull
    public final SwitchMaterial switchDate;
    @NonNull
    public final SwitchMaterial switchNameLength;

    /**
     * Only inflate calls this. Four arguments share the SwitchMaterial type, so they must come in
     * field order; a swapped pair would still compile but land in the wrong fields.
     */
    private FileListSettingsBinding(LinearLayout rootView, AppCompatImageView btnBack, SwitchMaterial switchThumbnails, SwitchMaterial switchSize, SwitchMaterial switchDate, SwitchMaterial switchNameLength) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.switchThumbnails = switchThumbnails;
        this.switchSize = switchSize;
        this.switchDate = switchDate;
        this.switchNameLength = switchNameLength;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileListSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false lets the inflater build layout params from the
        // parent, and leaves the attach step to the lines below.
        View root = inflater.inflate(R.layout.fragment_file_list_settings, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's top element to be a LinearLayout. Each generic findViewById
        // result takes the type of the parameter it fills, so a view of another type fails here
        // with ClassCastException.
        return new FileListSettingsBinding((LinearLayout) root,
                root.findViewById(R.id.btnBack),
                root.findViewById(R.id.switchThumbnails),
                root.findViewById(R.id.switchSize),
                root.findViewById(R.id.switchDate),
                root.findViewById(R.id.switchNameLength));
    }
}
