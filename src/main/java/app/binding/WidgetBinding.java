package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The cloud choices (layout fragment_cloud_storage): Google Drive with its sign-in status,
 * Dropbox and OneDrive. The cloud hub and the copy/move screens' cloud step show it.
 */
public final class WidgetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar cloudToolbar;

    @NonNull
    public final MaterialCardView btnGoogleDrive;

    @NonNull
    public final MaterialTextView statusText;

    @NonNull
    public final MaterialCardView btnDropBox;

    @NonNull
    public final MaterialCardView btnOneDrive;

    private WidgetBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar cloudToolbar,
            @NonNull MaterialCardView btnGoogleDrive, @NonNull MaterialTextView statusText,
            @NonNull MaterialCardView btnDropBox, @NonNull MaterialCardView btnOneDrive) {
        this.rootView = rootView;
        this.cloudToolbar = cloudToolbar;
        this.btnGoogleDrive = btnGoogleDrive;
        this.statusText = statusText;
        this.btnDropBox = btnDropBox;
        this.btnOneDrive = btnOneDrive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cloud_storage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetBinding bind(@NonNull View rootView) {
        int id = R.id.cloudToolbar;
        missingId: {
            MaterialToolbar cloudToolbar = ViewBindings.findChildViewById(rootView, id);
            if (cloudToolbar == null) break missingId;
            id = R.id.btnGoogleDrive;
            MaterialCardView btnGoogleDrive = ViewBindings.findChildViewById(rootView, id);
            if (btnGoogleDrive == null) break missingId;
            id = R.id.statusText;
            MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) break missingId;
            id = R.id.btnDropBox;
            MaterialCardView btnDropBox = ViewBindings.findChildViewById(rootView, id);
            if (btnDropBox == null) break missingId;
            id = R.id.btnOneDrive;
            MaterialCardView btnOneDrive = ViewBindings.findChildViewById(rootView, id);
            if (btnOneDrive == null) break missingId;
            return new WidgetBinding((LinearLayout) rootView, cloudToolbar, btnGoogleDrive, statusText,
                    btnDropBox, btnOneDrive);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
