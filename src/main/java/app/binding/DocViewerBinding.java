/*
 * Holds the document viewer's toolbar, the frame that receives the rendered document, and two
 * nested bindings for included layouts. inflate finds the toolbar and frame by id and binds the
 * two included views through IncludeToolbarBinding and IncludeBottomBarBinding. The constructor
 * then stores each nested binding under two field names. A one-argument inflate builds the tree
 * with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;

/** Binding for doc_viewer: the toolbar over the frame the office document is shown in, then the banner's frame and its placeholder. */
public final class DocViewerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final FrameLayout docContainer;

    /** The banner's frame (frameInclude to the viewer activity). */
    @NonNull
    public final IncludeToolbarBinding frame;

    @NonNull
    public final IncludeToolbarBinding frameInclude;

    /** The banner's placeholder while it loads (bottomBarInclude to the viewer activity). */
    @NonNull
    public final IncludeBottomBarBinding shimmer;

    @NonNull
    public final IncludeBottomBarBinding bottomBarInclude;

    private DocViewerBinding(ConstraintLayout rootView, MaterialToolbar toolbar, FrameLayout docContainer,
            IncludeToolbarBinding frame, IncludeBottomBarBinding shimmer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.docContainer = docContainer;
        this.frame = frame;
        // frame and frameInclude are the same object, as are shimmer and bottomBarInclude, so
        // changes made through either name apply to the same views.
        this.frameInclude = frame;
        this.shimmer = shimmer;
        this.bottomBarInclude = shimmer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container; whatever code adds it
        // to a container supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.doc_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DocViewerBinding((ConstraintLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.docContainer), IncludeToolbarBinding.bind(root.findViewById(R.id.frame)),
                IncludeBottomBarBinding.bind(root.findViewById(R.id.shimmer)));
    }
}
