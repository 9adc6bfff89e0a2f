/*
 * Holds every view of the SD card screen, including nested bindings for the item actions, the
 * copy-move bar, the create menu, the more menu, the native ad and the shimmer placeholder. Unlike
 * the other bindings here, it does no inflating or lookups itself: inflate delegates to
 * FragmentSdCardInflater, which returns the finished instance. Because the constructor only stores
 * what it receives, whether the views are non-null rests on that caller. getRoot returns the
 * ConstraintLayout root with its own type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvalio.example.presentation.sdcard.FragmentSdCardInflater;

/**
 * Binding for fragment_sd_card, built by FragmentSdCardInflater: recyclerView is the path bar
 * (rvNav), rvFilePicker the folder's rows, emptyLayout the empty-folder state (noFileLayout) and
 * noSdCardLayout the no-card state.
 */
public final class SdCardFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout bottomLayout;
    /**
     * A nested binding and not a plain view; its own fields reach the action buttons.
     */
    @NonNull
    public final ItemActionsBinding bottomMenuLayout;
    @NonNull
    public final CopyMoveBinding copyMoveLayout;
    @NonNull
    public final SelectionCreateBinding copyMoveMoreMenuLayout;
    @NonNull
    public final AppCompatEditText edtSearch;
    @NonNull
    public final FloatingActionButton fabCreate;
    @NonNull
    public final AppCompatImageView clearTextImage;
    @NonNull
    public final MoreMenuBinding moreMenuLayout;
    @NonNull
    public final NativeAdBinding2 nativeLayout;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final LinearLayout noSdCardLayout;
    @NonNull
    public final RecyclerView rvFilePicker;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar sdCardToolbar;
    @NonNull
    public final FrameLayout sdTopLayout;
    @NonNull
    public final AppCompatImageView searchBack;
    @NonNull
    public final RelativeLayout searchToolbar;
    @NonNull
    public final ShimmerBinding shimmer;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Public so that code in another package can build an instance. Several parameters share a
     * type (FrameLayout bottomLayout and sdTopLayout, AppCompatImageView imgClearText and
     * searchBack, LinearLayout noFileLayout and noSdCardLayout, RecyclerView rvFilePicker and
     * rvNav), so swapping two of them compiles but wires the wrong view.
     */
    public SdCardFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomLayout,
            @NonNull ItemActionsBinding bottomMenuLayout, @NonNull CopyMoveBinding copyMoveLayout,
            @NonNull SelectionCreateBinding copyMoveMoreMenuLayout, @NonNull AppCompatEditText edtSearch,
            @NonNull FloatingActionButton fabCreate, @NonNull AppCompatImageView imgClearText,
            @NonNull MoreMenuBinding moreMenuLayout, @NonNull NativeAdBinding2 nativeLayout,
            @NonNull LinearLayout noFileLayout, @NonNull LinearLayout noSdCardLayout,
            @NonNull RecyclerView rvFilePicker, @NonNull RecyclerView rvNav,
            @NonNull MaterialToolbar sdCardToolbar, @NonNull FrameLayout sdTopLayout,
            @NonNull AppCompatImageView searchBack, @NonNull RelativeLayout searchToolbar,
            @NonNull ShimmerBinding shimmer, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.bottomMenuLayout = bottomMenuLayout;
        this.copyMoveLayout = copyMoveLayout;
        this.copyMoveMoreMenuLayout = copyMoveMoreMenuLayout;
        this.edtSearch = edtSearch;
        this.fabCreate = fabCreate;
        // The parameter imgClearText is stored under the field name clearTextImage; callers use
        // the field name.
        this.clearTextImage = imgClearText;
        this.moreMenuLayout = moreMenuLayout;
        this.nativeLayout = nativeLayout;
        this.emptyLayout = noFileLayout;
        this.noSdCardLayout = noSdCardLayout;
        this.rvFilePicker = rvFilePicker;
        this.recyclerView = rvNav;
        this.sdCardToolbar = sdCardToolbar;
        this.sdTopLayout = sdTopLayout;
        this.searchBack = searchBack;
        this.searchToolbar = searchToolbar;
        this.shimmer = shimmer;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SdCardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The whole result comes from FragmentSdCardInflater; parent and attachToParent are passed
        // through unchanged.
        return FragmentSdCardInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }
}
