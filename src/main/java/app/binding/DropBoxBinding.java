/*
 * Binds the Dropbox screen's views and, unlike the other bindings here, checks that each one
 * exists. inflate inflates the layout, attaches it only on request and delegates to bind, which
 * can also wrap a view tree inflated elsewhere. bind looks up the required children one at a time
 * inside a labeled block and breaks out at the first missing one. Only when all are found does it
 * wrap the more menu with MoreMenuBinding and call the constructor; otherwise it throws, naming
 * the id it was looking for.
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
 * The Dropbox screen (layout fragment_dropbox): toolbar, path bar, the file list, the selection's
 * actions and the paste button of a copy or move into Dropbox.
 */
public final class DropBoxBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar dropBoxTopLayout;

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
    public final MaterialButton btnPaste;

    @NonNull
    public final MaterialButton btnRename;

    @NonNull
    public final MaterialButton btnCopy;

    @NonNull
    public final MaterialButton btnMove;

    @NonNull
    public final MoreMenuBinding moreMenuLayout;

    /**
     * Every argument has already been checked non-null by bind, its only caller.
     */
    private DropBoxBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar dropBoxTopLayout,
            @NonNull RecyclerView rvNav, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout bottomMenuLayout,
            @NonNull MaterialButton btnDownload, @NonNull MaterialButton btnDelete,
            @NonNull MaterialButton btnShare, @NonNull MaterialButton btnPaste,
            @NonNull MaterialButton btnRename, @NonNull MaterialButton btnCopy,
            @NonNull MaterialButton btnMove, @NonNull MoreMenuBinding moreMenuLayout) {
        this.rootView = rootView;
        this.dropBoxTopLayout = dropBoxTopLayout;
        this.rvNav = rvNav;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.bottomMenuLayout = bottomMenuLayout;
        this.btnDownload = btnDownload;
        this.btnDelete = btnDelete;
        this.btnShare = btnShare;
        this.btnPaste = btnPaste;
        this.btnRename = btnRename;
        this.btnCopy = btnCopy;
        this.btnMove = btnMove;
        this.moreMenuLayout = moreMenuLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DropBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dropbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated layout itself, not parent, because attachment was done by
        // addView. parent must be non-null when attachToParent is true.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds these ids. The view must be a LinearLayout, or the cast
     * at the end throws ClassCastException.
     */
    @NonNull
    public static DropBoxBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was
        // missing.
        int id = R.id.dropBoxTopLayout;
        // Breaking out of this labeled block skips the return and falls through to the throw
        // below. A normal exit happens only by returning.
        missingId: {
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and returns null when no view has the id.
            MaterialToolbar dropBoxTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (dropBoxTopLayout == null) break missingId;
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
            // For example, if the layout lacked the paste button, id would hold R.id.btnPaste here
            // and the check would break out. The message would then name btnPaste, though the
            // later buttons were never looked up.
            id = R.id.btnPaste;
            MaterialButton btnPaste = ViewBindings.findChildViewById(rootView, id);
            if (btnPaste == null) break missingId;
            id = R.id.btnRename;
            MaterialButton btnRename = ViewBindings.findChildViewById(rootView, id);
            if (btnRename == null) break missingId;
            id = R.id.btnCopy;
            MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) break missingId;
            id = R.id.btnMove;
            MaterialButton btnMove = ViewBindings.findChildViewById(rootView, id);
            if (btnMove == null) break missingId;
            id = R.id.moreMenuLayout;
            // Found as a plain View because only its binding is stored. MoreMenuBinding.bind wraps
            // it only after every check has passed, so a missing menu is reported before any
            // nested binding is made.
            View moreMenu = ViewBindings.findChildViewById(rootView, id);
            if (moreMenu == null) break missingId;
            // Reached only after every lookup succeeded, so a missing view is reported as
            // NullPointerException before any ClassCastException for a wrong root type.
            return new DropBoxBinding((LinearLayout) rootView, dropBoxTopLayout, rvNav, swipeRefreshLayout,
                    recyclerView, bottomMenuLayout, btnDownload, btnDelete, btnShare, btnPaste, btnRename, btnCopy, btnMove,
                    MoreMenuBinding.bind(moreMenu));
        }
        // getResourceName turns the numeric id into its full resource name, so the error names the
        // missing view rather than a number.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
