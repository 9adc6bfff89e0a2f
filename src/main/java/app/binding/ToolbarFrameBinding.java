/*
 * Holds a ConstraintLayout root with a MaterialToolbar and a FrameLayout named llTextEditor. Both
 * come through the constructor already resolved, since there is no lookup method, and getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarFrameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Typed here as FrameLayout, whereas PdfViewerBinding2 keeps a field of the same name as a
     * nested FrameContainerBinding.
     */
    @NonNull
    public final FrameLayout llTextEditor;
    @NonNull
    public final MaterialToolbar toolbar;

    public ToolbarFrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout llTextEditor, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.llTextEditor = llTextEditor;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
