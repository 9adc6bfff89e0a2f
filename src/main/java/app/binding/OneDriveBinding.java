/*
 * Holds typed references to the views of the OneDrive screen so callers reach them as fields
 * instead of repeated lookups. inflate builds the fragment_onedrive tree without attaching it,
 * adds it to the parent when asked, and hands the root to bind. bind looks up each required child
 * in a fixed order and throws on the first one that is absent. Fields are final and set once in
 * the private constructor, so inflate and bind are the only ways to obtain an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * The OneDrive screen (layout fragment_onedrive): toolbar, path bar, the file list, the selection's
 * actions and the paste button of a copy or move into OneDrive.
 */
public final class OneDriveBinding implements ViewBinding {
    /**
     * The same view handed to bind, cast to LinearLayout; getRoot returns it with that narrower
     * type.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar oneDriveToolbar;

    @NonNull
    public final RecyclerView rvNav;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout bottomMenuLayout;

    @NonNull
    public final MaterialButton btnDownload;

    @NonNull
    public final MaterialButton btnDelete;

    @NonNull
    public final MaterialButton btnShare;

    @NonNull
    public final MaterialButton btnRename;

    @NonNull
    public final MaterialButton btnPaste;

    @NonNull
    public final MaterialButton btnCopy;

    @NonNull
    public final MaterialButton btnMove;

    /**
     * Private, so only bind creates instances, and bind has already checked each argument for null
     * before calling it.
     */
    private OneDriveBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar oneDriveToolbar,
            @NonNull RecyclerView rvNav, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout bottomMenuLayout,
            @NonNull MaterialButton btnDownload, @NonNull MaterialButton btnDelete,
            @NonNull MaterialButton btnShare, @NonNull MaterialButton btnRename,
            @NonNull MaterialButton btnPaste, @NonNull MaterialButton btnCopy,
            @NonNull MaterialButton btnMove) {
        this.rootView = rootView;
        this.oneDriveToolbar = oneDriveToolbar;
        this.rvNav = rvNav;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.bottomMenuLayout = bottomMenuLayout;
        this.btnDownload = btnDownload;
        this.btnDelete = btnDelete;
        this.btnShare = btnShare;
        this.btnRename = btnRename;
        this.btnPaste = btnPaste;
        this.btnCopy = btnCopy;
        this.btnMove = btnMove;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneDriveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so that the returned view is the layout's own root while the parent's
        // layout params are still applied; with true, inflate would return the parent, and bind
        // would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_onedrive, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and the parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneDriveBinding bind(@NonNull View rootView) {
        // id always holds the resource being looked up, so after a failed lookup it still names
        // the missing view for the message below.
        int id = R.id.oneDriveToolbar;
        // Any break leaves this labeled block, skips the constructor call and falls through to the
        // throw; for example, if btnShare is absent, id is R.id.btnShare when the exception is
        // built.
        missingId: {
            MaterialToolbar oneDriveToolbar = ViewBindings.findChildViewById(rootView, id);
            if (oneDriveToolbar == null) break missingId;
            id = R.id.rvNav;
            RecyclerView rvNav = ViewBindings.findChildViewById(rootView, id);
            if (rvNav == null) break missingId;
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.bottomMenuLayout;
            LinearLayout bottomMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenuLayout == null) break missingId;
            id = R.id.btnDownload;
            MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) break missingId;
            id = R.id.btnDelete;
            MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) break missingId;
            id = R.id.btnShare;
            MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) break missingId;
            id = R.id.btnRename;
            MaterialButton btnRename = ViewBindings.findChildViewById(rootView, id);
            if (btnRename == null) break missingId;
            id = R.id.btnPaste;
            MaterialButton btnPaste = ViewBindings.findChildViewById(rootView, id);
            if (btnPaste == null) break missingId;
            id = R.id.btnCopy;
            MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) break missingId;
            id = R.id.btnMove;
            MaterialButton btnMove = ViewBindings.findChildViewById(rootView, id);
            if (btnMove == null) break missingId;
            // Reached only when all twelve lookups succeed; the cast needs the layout's root to be
            // a LinearLayout and throws ClassCastException otherwise.
            return new OneDriveBinding((LinearLayout) rootView, oneDriveToolbar, rvNav, swipeRefreshLayout,
                    recyclerView, bottomMenuLayout, btnDownload, btnDelete, btnShare, btnRename, btnPaste, btnCopy, btnMove);
        }
        // getResourceName gives the id in package:type/name form, so the message ends in something
        // like id/btnShare.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
