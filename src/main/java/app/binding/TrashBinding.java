/*
 * Holds direct references to the views of the trash screen's layout, looked up once when it is
 * inflated. inflate builds the view tree, optionally adds it to parent, finds each view by its id
 * and hands them to the private constructor, which fills final fields that never change
 * afterwards. Callers then reach the views through these fields and use getRoot as the screen's
 * top view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for fragment_trash: the toolbar (and the search bar over it), the trashed files with the
 * empty-trash note, the native ad row, and the restore / delete-forever bar shown while selecting.
 */
public final class TrashBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout trashTopLayout;

    @NonNull
    public final MaterialToolbar trashToolbar;

    @NonNull
    public final LinearLayout searchToolbar;

    @NonNull
    public final AppCompatEditText searchInput;

    /**
     * A nested binding over the included ad row rather than a plain view, so the row's own
     * children are reached through it.
     */
    @NonNull
    public final NativeAdLayoutBinding nativeLayout;

    @NonNull
    public final RecyclerView trashRecyclerView;

    @NonNull
    public final LinearLayout noFileLayout;

    @NonNull
    public final LinearLayout safeRecoverLayout;

    @NonNull
    public final TextView txtRecover;

    @NonNull
    public final TextView txtDeleteForever;

    /**
     * Private, so every instance comes from inflate and each field holds the view found under its
     * id in that one tree.
     */
    private TrashBinding(LinearLayout rootView, FrameLayout trashTopLayout, MaterialToolbar trashToolbar,
            LinearLayout searchToolbar, AppCompatEditText searchInput, NativeAdLayoutBinding nativeLayout,
            RecyclerView trashRecyclerView, LinearLayout noFileLayout, LinearLayout safeRecoverLayout,
            TextView txtRecover, TextView txtDeleteForever) {
        this.rootView = rootView;
        this.trashTopLayout = trashTopLayout;
        this.trashToolbar = trashToolbar;
        this.searchToolbar = searchToolbar;
        this.searchInput = searchInput;
        this.nativeLayout = nativeLayout;
        this.trashRecyclerView = trashRecyclerView;
        this.noFileLayout = noFileLayout;
        this.safeRecoverLayout = safeRecoverLayout;
        this.txtRecover = txtRecover;
        this.txtDeleteForever = txtDeleteForever;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same LinearLayout that inflate created and passed in as rootView.
        return rootView;
    }

    @NonNull
    public static TrashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, which the cast below
        // relies on; attaching here would return parent instead.
        View root = inflater.inflate(R.layout.fragment_trash, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        // Each lookup searches only root's subtree; the ad row's view is wrapped by
        // NativeAdLayoutBinding.bind before it is stored.
        return new TrashBinding((LinearLayout) root,
                root.findViewById(R.id.trashTopLayout),
                root.findViewById(R.id.trashToolbar),
                root.findViewById(R.id.searchToolbar),
                root.findViewById(R.id.searchInput),
                NativeAdLayoutBinding.bind(root.findViewById(R.id.nativeLayout)),
                root.findViewById(R.id.trashRecyclerView),
                root.findViewById(R.id.noFileLayout),
                root.findViewById(R.id.safeRecoverLayout),
                root.findViewById(R.id.txtRecover),
                root.findViewById(R.id.txtDeleteForever));
    }
}
