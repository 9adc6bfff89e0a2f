/*
 * Binds a screen with navigation entries, a drawer, a bottom bar, a toolbar, a tab layout, a
 * pager, and a selection bar. inflate loads the layout, optionally adds it to the parent, and
 * delegates to bind. bind looks up fourteen views and throws a single NullPointerException if any
 * is null. It then wraps the drawer, bottom bar and toolbar views in their own bindings and passes
 * everything to the constructor. The constructor finds imageMenuLayout itself and wraps it in a
 * MediaSelectionBarBinding, so that lookup runs on every construction, whether it comes from bind
 * or from a direct call.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.simplemobiletools.commons.views.MyViewPager;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by MainBottomBarBinding.bind from the child with ID bottomBarInclude, after bind has
   * confirmed that child exists.
   */
  @NonNull
  public final MainBottomBarBinding bottomBarInclude;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final FrameLayout navExtra;

  /**
   * Built by NavigationDrawerBinding.bind from the child with ID navDrawerInclude.
   */
  @NonNull
  public final NavigationDrawerBinding navDrawerInclude;

  @NonNull
  public final LinearLayout navFiles;

  @NonNull
  public final LinearLayout navHome;

  @NonNull
  public final LinearLayout navImages;

  @NonNull
  public final LinearLayout navSettings;

  @NonNull
  public final LinearLayout navVideos;

  @NonNull
  public final MyViewPager pager;

  /**
   * Stored directly as the MaterialToolbar found under ID tabBarInclude; unlike bottomBarInclude
   * and navDrawerInclude, it is not wrapped in a nested binding.
   */
  @NonNull
  public final MaterialToolbar tabBarInclude;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Wraps the child with ID toolbarInclude; the field name differs from that ID.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  /** The selection bar (media_selection_bar), shown while images are selected. */
  @NonNull
  public final View imageMenuLayout;

  /**
   * Derived in the constructor from imageMenuLayout rather than passed in, so it always wraps that
   * same view.
   */
  @NonNull
  public final MediaSelectionBarBinding selectionBar;

  public MainActivityBinding(@NonNull FrameLayout navExtra,
      @NonNull LinearLayout bottomContainer, @NonNull LinearLayout contentFrame,
      @NonNull LinearLayout navFiles, @NonNull LinearLayout navHome,
      @NonNull LinearLayout navImages, @NonNull LinearLayout navSettings,
      @NonNull LinearLayout navVideos, @NonNull ConstraintLayout rootView,
      @NonNull NavigationDrawerBinding navDrawerInclude,
      @NonNull MainBottomBarBinding bottomBarInclude, @NonNull IncludeToolbarBinding toolbar,
      @NonNull MaterialToolbar tabBarInclude, @NonNull TabLayout tabLayout,
      @NonNull MyViewPager pager) {
    // rootView must be assigned before the next two lines, which search from it.
    this.rootView = rootView;
    // View.findViewById checks the root and then its descendants, unlike
    // ViewBindings.findChildViewById in bind, which searches only below the root. This assignment
    // must come before selectionBar, which reads this field.
    this.imageMenuLayout = rootView.findViewById(R.id.imageMenuLayout);
    this.selectionBar = MediaSelectionBarBinding.bind(imageMenuLayout);
    this.bottomBarInclude = bottomBarInclude;
    this.bottomContainer = bottomContainer;
    this.contentFrame = contentFrame;
    this.navExtra = navExtra;
    this.navDrawerInclude = navDrawerInclude;
    this.navFiles = navFiles;
    this.navHome = navHome;
    this.navImages = navImages;
    this.navSettings = navSettings;
    this.navVideos = navVideos;
    this.pager = pager;
    this.tabBarInclude = tabBarInclude;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually means the layout's own root,
    // not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and unattached paths end here, so the required-view checks in bind apply
    // either way.
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup searches only below rootView, so a required ID placed on the root element itself
    // would not be found.
    FrameLayout navExtra = ViewBindings.findChildViewById(rootView, R.id.navExtra);
    LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, R.id.bottomContainer);
    LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.contentFrame);
    LinearLayout navFiles = ViewBindings.findChildViewById(rootView, R.id.navFiles);
    LinearLayout navHome = ViewBindings.findChildViewById(rootView, R.id.navHome);
    LinearLayout navImages = ViewBindings.findChildViewById(rootView, R.id.navImages);
    LinearLayout navSettings = ViewBindings.findChildViewById(rootView, R.id.navSettings);
    LinearLayout navVideos = ViewBindings.findChildViewById(rootView, R.id.navVideos);
    // The three included layouts are looked up as plain Views here and are turned into nested
    // bindings only after the null check.
    View navDrawer = ViewBindings.findChildViewById(rootView, R.id.navDrawerInclude);
    View bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottomBarInclude);
    View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbarInclude);
    MaterialToolbar tabBarInclude = ViewBindings.findChildViewById(rootView, R.id.tabBarInclude);
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
    MyViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
    // Any one null value triggers the same message, so the exception does not say which of the
    // fourteen views was absent.
    if (navExtra == null || bottomContainer == null || contentFrame == null || navFiles == null
        || navHome == null || navImages == null || navSettings == null || navVideos == null
        || navDrawer == null || bottomBar == null || toolbar == null || tabBarInclude == null
        || tabLayout == null || pager == null) {
      throw new NullPointerException("Missing required view in fragment_images");
    }
    // rootView is cast to ConstraintLayout only at this point, and the nested bind calls receive
    // views already proven non-null.
    return new MainActivityBinding(navExtra, bottomContainer, contentFrame, navFiles, navHome,
        navImages, navSettings, navVideos, (ConstraintLayout) rootView,
        NavigationDrawerBinding.bind(navDrawer), MainBottomBarBinding.bind(bottomBar),
        IncludeToolbarBinding.bind(toolbar), tabBarInclude, tabLayout, pager);
  }
}
