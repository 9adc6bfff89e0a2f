/*
 * Binds the folder-list screen inflated from fragment_safe_folder: a toolbar with back, search and
 * clear controls, a RecyclerView with its container, empty and placeholder layouts, and two nested
 * bindings for a native ad block and a shimmer loading skeleton. inflate is the entry point. It
 * inflates the layout, optionally attaches it, then resolves each direct child by ID and hands the
 * two included sub-layouts to NativeAdBinding2.bind and ShimmerBinding.bind. Those nested calls
 * check their own children and throw NullPointerException naming the first missing ID, so a change
 * inside an included layout surfaces here at inflate time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FolderListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout addContainer;
    @NonNull
    public final LinearLayout btnCancel;
    @NonNull
    public final AppCompatEditText edtSearch;
    @NonNull
    public final AppCompatImageView imgBackHeader;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * Nested binding for the included ad block; its own getRoot is the LinearLayout found under
     * llNativeAd.
     */
    @NonNull
    public final NativeAdBinding2 llNativeAd;
    @NonNull
    public final LinearLayout placeholderLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout recyclerViewContainer;
    @NonNull
    public final FrameLayout fileExplorer;
    @NonNull
    public final AppCompatImageView imgClearEdit;
    @NonNull
    public final RelativeLayout llEmpty;
    /**
     * Nested binding for the loading skeleton; ShimmerBinding keeps the included view as both its
     * root and its shimmerLayout.
     */
    @NonNull
    public final ShimmerBinding shimmerSkeleton;

    public FolderListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addContainer, @NonNull LinearLayout btnCancel, @NonNull AppCompatEditText edtSearch, @NonNull AppCompatImageView imgBackHeader, @NonNull MaterialToolbar toolbar, @NonNull NativeAdBinding2 llNativeAd, @NonNull LinearLayout placeholderLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout recyclerViewContainer, @NonNull FrameLayout fileExplorer, @NonNull AppCompatImageView imgClearEdit, @NonNull RelativeLayout llEmpty, @NonNull ShimmerBinding shimmerSkeleton) {
        this.rootView = rootView;
        this.addContainer = addContainer;
        this.btnCancel = btnCancel;
        this.edtSearch = edtSearch;
        this.imgBackHeader = imgBackHeader;
        this.toolbar = toolbar;
        this.llNativeAd = llNativeAd;
        this.placeholderLayout = placeholderLayout;
        this.recyclerView = recyclerView;
        this.recyclerViewContainer = recyclerViewContainer;
        this.fileExplorer = fileExplorer;
        this.imgClearEdit = imgClearEdit;
        this.llEmpty = llEmpty;
        this.shimmerSkeleton = shimmerSkeleton;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FolderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root rather than the
        // parent, which the cast to ConstraintLayout below relies on. The parent, when given,
        // still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_safe_folder, parent, false);
        // Attaching is done by hand after inflation, so when attachToParent is true the root is
        // added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // Direct children come from findViewById and are passed as returned. Only the two nested
        // bind calls check their subtrees, and they run in argument order, ad block first.
        return new FolderListBinding((ConstraintLayout) root,
                root.findViewById(R.id.addContainer),
                root.findViewById(R.id.btnCancel),
                root.findViewById(R.id.edtSearch),
                root.findViewById(R.id.imgBackHeader),
                root.findViewById(R.id.toolbar),
                NativeAdBinding2.bind(root.findViewById(R.id.llNativeAd)),
                root.findViewById(R.id.placeholderLayout),
                root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.recyclerViewContainer),
                root.findViewById(R.id.fileExplorer),
                root.findViewById(R.id.imgClearEdit),
                root.findViewById(R.id.llEmpty),
                ShimmerBinding.bind(root.findViewById(R.id.shimmerSkeleton)));
    }
}
