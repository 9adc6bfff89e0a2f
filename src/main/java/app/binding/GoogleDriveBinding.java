/*
 * Resolves every view of the Google Drive layout into typed fields: the main toolbar, a search bar
 * with back, input and clear controls, a storage text, a navigation list, a refresh container, and
 * the item list with its empty layout. Three included layouts (bottom menu, copy/move bar and more
 * menu) are wrapped in their own bindings. inflate builds the layout and delegates to bind, which
 * checks the children in a fixed order and throws on the first one absent. bind can also be used
 * alone on a root inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * The Google Drive screen (layout fragment_google_drive): toolbar, search bar, storage quota, path bar, the
 * file list with its empty view, the selection bar and the paste bar of the copy/move screens.
 */
public final class GoogleDriveBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar googleDriveToolbar;

    /**
     * A LinearLayout separate from googleDriveToolbar. Both are always bound, and nothing here
     * chooses which one is shown.
     */
    @NonNull
    public final LinearLayout searchToolbar;

    @NonNull
    public final AppCompatImageView searchBackButton;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatImageView imgClearText;

    @NonNull
    public final MaterialTextView storageText;

    @NonNull
    public final RecyclerView rvNav;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Wraps the included view with id bottomMenuLayout. It uses ItemActionsBinding, the same type
     * FtpBinding uses for its actions bar.
     */
    @NonNull
    public final ItemActionsBinding bottomMenuLayout;

    /**
     * Nested binding built from the included copyMoveLayout view, so its children are reached
     * through this object rather than looked up again.
     */
    @NonNull
    public final CopyMoveBinding copyMoveLayout;

    @NonNull
    public final MoreMenuBinding moreMenuLayout;

    /**
     * Private; bind is its only caller and passes the views in field order. Several parameters
     * share a type: two AppCompatImageView, two RecyclerView, and two LinearLayout besides the
     * root. Only the argument order keeps each of them in the right field.
     */
    private GoogleDriveBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar googleDriveToolbar,
            @NonNull LinearLayout searchToolbar, @NonNull AppCompatImageView searchBackButton,
            @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView imgClearText,
            @NonNull MaterialTextView storageText, @NonNull RecyclerView rvNav,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout emptyLayout, @NonNull ItemActionsBinding bottomMenuLayout,
            @NonNull CopyMoveBinding copyMoveLayout, @NonNull MoreMenuBinding moreMenuLayout) {
        this.rootView = rootView;
        this.googleDriveToolbar = googleDriveToolbar;
        this.searchToolbar = searchToolbar;
        this.searchBackButton = searchBackButton;
        this.searchInput = searchInput;
        this.imgClearText = imgClearText;
        this.storageText = storageText;
        this.rvNav = rvNav;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.bottomMenuLayout = bottomMenuLayout;
        this.copyMoveLayout = copyMoveLayout;
        this.moreMenuLayout = moreMenuLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoogleDriveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives layout params only; attaching is done by hand, so a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_google_drive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoogleDriveBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. If everything up to storageText is found but rvNav is
        // missing, for example, the break leaves id at R.id.rvNav for the message.
        int id = R.id.googleDriveToolbar;
        missingId: {
            MaterialToolbar googleDriveToolbar = ViewBindings.findChildViewById(rootView, id);
            if (googleDriveToolbar == null) break missingId;
            id = R.id.searchToolbar;
            LinearLayout searchToolbar = ViewBindings.findChildViewById(rootView, id);
            if (searchToolbar == null) break missingId;
            id = R.id.searchBackButton;
            AppCompatImageView searchBackButton = ViewBindings.findChildViewById(rootView, id);
            if (searchBackButton == null) break missingId;
            id = R.id.searchInput;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) break missingId;
            id = R.id.imgClearText;
            AppCompatImageView imgClearText = ViewBindings.findChildViewById(rootView, id);
            if (imgClearText == null) break missingId;
            id = R.id.storageText;
            MaterialTextView storageText = ViewBindings.findChildViewById(rootView, id);
            if (storageText == null) break missingId;
            id = R.id.rvNav;
            RecyclerView rvNav = ViewBindings.findChildViewById(rootView, id);
            if (rvNav == null) break missingId;
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) break missingId;
            id = R.id.bottomMenuLayout;
            // The three included layouts are first found as plain Views, under local names that
            // differ from the fields (bottomMenu for bottomMenuLayout). They are wrapped only
            // after all thirteen lookups succeed.
            View bottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenu == null) break missingId;
            id = R.id.copyMoveLayout;
            View copyMove = ViewBindings.findChildViewById(rootView, id);
            if (copyMove == null) break missingId;
            id = R.id.moreMenuLayout;
            View moreMenu = ViewBindings.findChildViewById(rootView, id);
            if (moreMenu == null) break missingId;
            // The cast needs a LinearLayout root. The nested bind calls run in the order bottom
            // menu, copy/move, more menu, and any exception they throw leaves this method
            // uncaught.
            return new GoogleDriveBinding((LinearLayout) rootView, googleDriveToolbar, searchToolbar,
                    searchBackButton, searchInput, imgClearText, storageText, rvNav,
                    swipeRefresh, recyclerView, emptyLayout, ItemActionsBinding.bind(bottomMenu),
                    CopyMoveBinding.bind(copyMove), MoreMenuBinding.bind(moreMenu));
        }
        // Reached only through a break; getResourceName gives the id's full name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
