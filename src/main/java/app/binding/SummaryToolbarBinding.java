/*
 * Holds a toolbar header rooted in a ConstraintLayout, with a MaterialToolbar and three
 * MaterialTextView fields for title, element count and total size. It has no lookup method; the
 * caller passes all five views to the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class SummaryToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final MaterialTextView tvTitle;
    @NonNull
    public final MaterialTextView tvTotalElements;
    @NonNull
    public final MaterialTextView tvTotalSize;

    /**
     * The three text views share one type, so the compiler cannot catch tvTitle, tvTotalElements
     * and tvTotalSize passed in the wrong order.
     */
    public SummaryToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvTotalElements, @NonNull MaterialTextView tvTotalSize) {
        this.rootView = rootView;
        this.toolbar = toolbar;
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
