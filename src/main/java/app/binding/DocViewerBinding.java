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

/** Binding for doc_viewer: the toolbar over the frame the office document is shown in. */
public final class DocViewerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final FrameLayout docContainer;

    private DocViewerBinding(ConstraintLayout rootView, MaterialToolbar toolbar, FrameLayout docContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.docContainer = docContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.doc_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DocViewerBinding((ConstraintLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.docContainer));
    }
}
