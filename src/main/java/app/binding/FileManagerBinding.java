/*
 * Groups the views of a file manager screen: the toolbar, the file and recent lists, the
 * pull-to-refresh wrapper, the action button, frames, and several included sub-layouts held as
 * their own bindings. The constructor receives everything already built and only stores it. Two of
 * the nested bindings are reachable under a second field name as well.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FileManagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Fields typed as another binding are included sub-layouts. Their views are reached through
     * that binding, for example includedBar's own fields.
     */
    @NonNull
    public final ItemActionsBinding includedBar;

    @NonNull
    public final CopyMoveBinding includedList;

    @NonNull
    public final SelectionCreateBinding includedEmpty;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final FrameLayout bannerFrame;

    @NonNull
    public final MoreMenuBinding includedSearch;

    @NonNull
    public final NativeAdBinding2 includedProgress;

    @NonNull
    public final LinearLayout infoBar;

    /**
     * There are two separate lists, fileList and recentList, each needing its own adapter.
     */
    @NonNull
    public final RecyclerView fileList;

    @NonNull
    public final RecyclerView recentList;

    @NonNull
    public final ShimmerBinding includedHeader;

    /**
     * swipeRefresh is a separate field from the lists, so callers control the refresh state
     * through it directly.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /** includedSearch and includedBar under the names of the layout's ids. */
    @NonNull
    public final MoreMenuBinding moreMenuLayout;

    @NonNull
    public final ItemActionsBinding bottomMenuLayout;

    /**
     * No lookups or checks happen here. Whatever builds the binding must supply each view and
     * nested binding.
     */
    public FileManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentFrame, @NonNull ItemActionsBinding includedBar,
            @NonNull CopyMoveBinding includedList, @NonNull SelectionCreateBinding includedEmpty,
            @NonNull FloatingActionButton fab, @NonNull MaterialToolbar toolbar,
            @NonNull FrameLayout bannerFrame, @NonNull MoreMenuBinding includedSearch,
            @NonNull NativeAdBinding2 includedProgress, @NonNull LinearLayout infoBar,
            @NonNull RecyclerView fileList, @NonNull RecyclerView recentList,
            @NonNull ShimmerBinding includedHeader, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.includedBar = includedBar;
        this.includedList = includedList;
        this.includedEmpty = includedEmpty;
        this.fab = fab;
        this.toolbar = toolbar;
        this.bannerFrame = bannerFrame;
        this.includedSearch = includedSearch;
        this.includedProgress = includedProgress;
        this.infoBar = infoBar;
        this.fileList = fileList;
        this.recentList = recentList;
        this.includedHeader = includedHeader;
        this.swipeRefresh = swipeRefresh;
        // These are the same objects as includedSearch and includedBar, not copies. Work done
        // through either name affects the same views.
        this.moreMenuLayout = includedSearch;
        this.bottomMenuLayout = includedBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
