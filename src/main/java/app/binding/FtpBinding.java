/*
 * Binds the FTP server layout: a toolbar, a navigation list, a swipe-to-refresh container holding
 * a file picker list, and two included layouts for a more menu and the selection actions. inflate
 * builds the layout and hands its root to bind, which checks each child in turn and stops at the
 * first missing one. The two included views are found as plain Views and wrapped by
 * MoreMenuBinding.bind and ItemActionsBinding.bind. The result therefore nests those two bindings
 * in moreMenuLayout and actions, not raw views.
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
import com.melvalio.example.core.filepicker.widget.RecyclerViewFilePicker;

/** The FTP server screen (layout fragment_ftp_server): toolbar, path bar, the file list and the selection bar. */
public final class FtpBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar ftpServerToolbar;

    @NonNull
    public final RecyclerView rvNav;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerViewFilePicker rvFilePicker;

    /**
     * This is a binding for the included menu layout, not a view; its own views are reached
     * through that binding's fields.
     */
    @NonNull
    public final MoreMenuBinding moreMenuLayout;

    /** The selection's bottom bar: delete, copy, move, share and more. */
    @NonNull
    public final ItemActionsBinding actions;

    private FtpBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar ftpServerToolbar,
            @NonNull RecyclerView rvNav, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull RecyclerViewFilePicker rvFilePicker, @NonNull MoreMenuBinding moreMenuLayout,
            @NonNull ItemActionsBinding actions) {
        this.rootView = rootView;
        this.ftpServerToolbar = ftpServerToolbar;
        this.rvNav = rvNav;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.rvFilePicker = rvFilePicker;
        this.moreMenuLayout = moreMenuLayout;
        this.actions = actions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout params only; with attachToParent true, it must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.fragment_ftp_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FtpBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break leaves it on the id that failed. The first id
        // is set here, outside the block, so the throw below always has a value to name.
        int id = R.id.ftpServerToolbar;
        missingId: {
            MaterialToolbar ftpServerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (ftpServerToolbar == null) break missingId;
            id = R.id.rvNav;
            RecyclerView rvNav = ViewBindings.findChildViewById(rootView, id);
            if (rvNav == null) break missingId;
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) break missingId;
            id = R.id.rvFilePicker;
            RecyclerViewFilePicker rvFilePicker = ViewBindings.findChildViewById(rootView, id);
            if (rvFilePicker == null) break missingId;
            id = R.id.moreMenuLayout;
            // Kept as a plain View; it is passed to MoreMenuBinding.bind, and that result is
            // stored instead of the view.
            View moreMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuLayout == null) break missingId;
            id = R.id.actions;
            View actions = ViewBindings.findChildViewById(rootView, id);
            if (actions == null) break missingId;
            // The nested bind calls run only after all six lookups succeed, so a child missing
            // from this layout is reported before either included layout is examined. The cast
            // needs a LinearLayout root.
            return new FtpBinding((LinearLayout) rootView, ftpServerToolbar, rvNav, swipeRefreshLayout,
                    rvFilePicker, MoreMenuBinding.bind(moreMenuLayout), ItemActionsBinding.bind(actions));
        }
        // If rvFilePicker is absent, for example, id equals R.id.rvFilePicker at this point, and
        // the message ends with its full package:type/entry resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
