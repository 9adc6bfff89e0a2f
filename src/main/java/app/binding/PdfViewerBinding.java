/*
 * Binds a PDF viewer screen: a toolbar, a title text, the page view, and two included sub-layouts
 * held as nested bindings. inflate builds the layout, optionally adds it to a parent, finds the
 * plain views by id, and builds each nested binding by calling bind on its included root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class PdfViewerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is a nested binding for an included layout, with its own views inside.
     */
    @NonNull
    public final FrameContainerBinding includedContent;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * ShimmerBinding is also used by FileManagerBinding, so both screens share that included
     * layout.
     */
    @NonNull
    public final ShimmerBinding includedHeader;

    @NonNull
    public final MaterialTextView titleText;

    public PdfViewerBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameContainerBinding includedContent, @NonNull PDFView pdfView,
            @NonNull MaterialToolbar toolbar, @NonNull ShimmerBinding includedHeader,
            @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.includedContent = includedContent;
        this.pdfView = pdfView;
        this.toolbar = toolbar;
        this.includedHeader = includedHeader;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates pdf_viewer: the toolbar, the page indicator, the pages and the ad frames. */
    @NonNull
    public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding keeps the returned view as the ConstraintLayout root.
        View root = inflater.inflate(R.layout.pdf_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The nested bindings are made with their own bind methods, starting from the views found
        // under includedContent and includedHeader. Whatever checks those bind methods run apply
        // to the included layouts.
        return new PdfViewerBinding((ConstraintLayout) root,
                FrameContainerBinding.bind(root.findViewById(R.id.includedContent)),
                root.findViewById(R.id.pdfView), root.findViewById(R.id.toolbar),
                ShimmerBinding.bind(root.findViewById(R.id.includedHeader)),
                root.findViewById(R.id.titleText));
    }
}
