/*
 * Holds the views of a main tabbed screen rooted in a ConstraintLayout: a toolbar with more,
 * search and shortcut-menu controls, a TabLayout, a MyViewPager for page content, a banner
 * FrameLayout, and nested bindings for a native ad block, a selection menu and a shimmer skeleton.
 * There is no bind or inflate method here. The caller resolves all fifteen views and nested
 * bindings and passes them to the constructor. getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.simplemobiletools.commons.views.MyViewPager;

public final class MainTabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout adView;
    @NonNull
    public final MaterialToolbar appbarLayout;
    @NonNull
    public final FrameLayout banner;
    /**
     * Typed as TabLayout, so tabs are added and selected through the TabLayout API.
     */
    @NonNull
    public final TabLayout bottomNavigationView;
    @NonNull
    public final MyViewPager content;
    @NonNull
    public final LinearLayout contentL;
    @NonNull
    public final LinearLayout imgMore;
    @NonNull
    public final LinearLayout imgSearch;
    @NonNull
    public final LinearLayout imgShortCutMenu;
    @NonNull
    public final LinearLayout llShortCut;
    @NonNull
    public final NativeAdBinding2 llNativeAd;
    @NonNull
    public final LinearLayout main;
    /**
     * Nested SelectionMenuBinding; the views inside the included menu are reached through it
     * rather than directly on this class.
     */
    @NonNull
    public final SelectionMenuBinding recentFilesPlaceholder2;
    @NonNull
    public final ShimmerBinding shimmerSkeleton;

    /**
     * Arguments are stored one-to-one. Several share the LinearLayout type, so an argument passed
     * out of order compiles but binds the wrong view.
     */
    public MainTabsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adView, @NonNull MaterialToolbar appbarLayout, @NonNull FrameLayout banner, @NonNull TabLayout bottomNavigationView, @NonNull MyViewPager content, @NonNull LinearLayout contentL, @NonNull LinearLayout imgMore, @NonNull LinearLayout imgSearch, @NonNull LinearLayout imgShortCutMenu, @NonNull LinearLayout llShortCut, @NonNull NativeAdBinding2 llNativeAd, @NonNull LinearLayout main, @NonNull SelectionMenuBinding recentFilesPlaceholder2, @NonNull ShimmerBinding shimmerSkeleton) {
        this.rootView = rootView;
        this.adView = adView;
        this.appbarLayout = appbarLayout;
        this.banner = banner;
        this.bottomNavigationView = bottomNavigationView;
        this.content = content;
        this.contentL = contentL;
        this.imgMore = imgMore;
        this.imgSearch = imgSearch;
        this.imgShortCutMenu = imgShortCutMenu;
        this.llShortCut = llShortCut;
        this.llNativeAd = llNativeAd;
        this.main = main;
        this.recentFilesPlaceholder2 = recentFilesPlaceholder2;
        this.shimmerSkeleton = shimmerSkeleton;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
