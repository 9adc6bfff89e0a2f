/*
 * Holds a details toolbar rooted in a ConstraintLayout: a MaterialToolbar, three RelativeLayout
 * regions, and three MaterialTextView fields for title, element count and total size. It has no
 * lookup method; callers supply the views to the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class ToolbarDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RelativeLayout llDescription;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final RelativeLayout llAdapterMenu;
    @NonNull
    public final RelativeLayout llDescriptionL;
    @NonNull
    public final MaterialTextView tvTitle;
    @NonNull
    public final MaterialTextView tvTotalElements;
    @NonNull
    public final MaterialTextView tvTotalSize;

    /**
     * Parameter order is toolbar, llAdapterMenu, llDescription, a NativeAdBinding2, then
     * llDescriptionL, which differs from the field declaration order. The three RelativeLayout
     * arguments share a type, so passing them in the right positions matters.
     */
    public ToolbarDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RelativeLayout llAdapterMenu, @NonNull RelativeLayout llDescription, @NonNull NativeAdBinding2 nativeAd, @NonNull RelativeLayout llDescriptionL, @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvTotalElements, @NonNull MaterialTextView tvTotalSize) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.llAdapterMenu = llAdapterMenu;
        this.llDescription = llDescription;
        this.llDescriptionL = llDescriptionL;
        this.tvTitle = tvTitle;
        this.tvTotalElements = tvTotalElements;
        this.tvTotalSize = tvTotalSize;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
