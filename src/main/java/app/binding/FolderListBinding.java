package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the folder list screen. llNativeAd and shimmerSkeleton are nested bindings, and the
 * rest are views. No bind method is present, so callers use the constructor.
 */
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
    @NonNull
    public final ShimmerBinding shimmerSkeleton;

    /**
     * addContainer, btnCancel, placeholderLayout and recyclerViewContainer are all LinearLayout,
     * and imgBackHeader and imgClearEdit are both AppCompatImageView. A swapped argument compiles
     * and only misroutes views at run time.
     */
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
}
