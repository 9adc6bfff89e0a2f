/*
 * Holds the views of a PDF viewing screen: a ConstraintLayout root with a toolbar, a PDFView, a
 * page-info text view, and nested bindings for a frame container and a shimmer skeleton. It has no
 * lookup method, so the caller supplies all six parts already resolved. getRoot returns the root
 * layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class PdfViewerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A nested FrameContainerBinding rather than a raw view; its contents are reached through that
     * binding's own fields.
     */
    @NonNull
    public final FrameContainerBinding llTextEditor;
    @NonNull
    public final PDFView pdfView;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * Same ShimmerBinding type that FolderListBinding builds with ShimmerBinding.bind, whose
     * rootView and shimmerLayout are the same object.
     */
    @NonNull
    public final ShimmerBinding shimmerSkeleton;
    @NonNull
    public final MaterialTextView tvPageInfo;

    public PdfViewerBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameContainerBinding llTextEditor, @NonNull PDFView pdfView, @NonNull MaterialToolbar toolbar, @NonNull ShimmerBinding shimmerSkeleton, @NonNull MaterialTextView tvPageInfo) {
        this.rootView = rootView;
        this.llTextEditor = llTextEditor;
        this.pdfView = pdfView;
        this.toolbar = toolbar;
        this.shimmerSkeleton = shimmerSkeleton;
        this.tvPageInfo = tvPageInfo;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
