/*
 * Gives the download list screen typed handles to its toolbar area, list, empty state, bottom
 * actions and more menu. Every view is resolved in inflate, including the more menu, which is
 * wrapped by SelectionMenuBinding there rather than in the constructor as the tab screens do. The
 * constructor only stores the eleven values in final fields. getRoot returns the top LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for fragment_download: toolbar with sort, the Download folder's files or the empty
 * state, the selection bar (delete, share, more) and the more menu over it.
 */
public final class DownloadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout downloadTopLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatImageView imgSort;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final SelectionMenuBinding selectionMenu;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final MaterialTextView txtDelete;

    @NonNull
    public final MaterialTextView txtShare;

    @NonNull
    public final MaterialTextView txtMore;

    /**
     * Private, so inflate is the only way to get an instance, and every field refers to views of
     * one inflated tree.
     */
    private DownloadBinding(LinearLayout rootView, FrameLayout downloadTopLayout, MaterialToolbar toolbar,
            AppCompatImageView imgSort, RecyclerView recyclerView, LinearLayout emptyLayout,
            SelectionMenuBinding selectionMenu, LinearLayout bottomLayout, MaterialTextView txtDelete,
            MaterialTextView txtShare, MaterialTextView txtMore) {
        this.rootView = rootView;
        this.downloadTopLayout = downloadTopLayout;
        this.toolbar = toolbar;
        this.imgSort = imgSort;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.selectionMenu = selectionMenu;
        this.bottomLayout = bottomLayout;
        this.txtDelete = txtDelete;
        this.txtShare = txtShare;
        this.txtMore = txtMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent must be non-null when attachToParent is true. The root is always the inflated
        // layout, not parent.
        View root = inflater.inflate(R.layout.fragment_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The more menu is bound before the constructor runs, so selectionMenu is already a
        // complete binding when it is stored.
        return new DownloadBinding((LinearLayout) root,
                root.findViewById(R.id.downloadTopLayout),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.imgSort),
                root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.emptyLayout),
                SelectionMenuBinding.bind(root.findViewById(R.id.selectionMenu)),
                root.findViewById(R.id.bottomLayout),
                root.findViewById(R.id.txtDelete),
                root.findViewById(R.id.txtShare),
                root.findViewById(R.id.txtMore));
    }
}
