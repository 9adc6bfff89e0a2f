package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.simplemobiletools.commons.views.MyViewPager;

/**
 * Main screen binding. Callers build it from views already found; it runs no lookups itself.
 */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MainBottomBarBinding bottomBarInclude;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final FrameLayout navExtra;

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
   * tabBarInclude is a MaterialToolbar view, while toolbar holds an IncludeToolbarBinding.
   */
  @NonNull
  public final MaterialToolbar tabBarInclude;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  /**
   * navExtra comes first and rootView ninth. Seven LinearLayout parameters sit in a row, so a swap
   * compiles and binds the wrong container.
   */
  public MainActivityBinding(@NonNull FrameLayout navExtra,
      @NonNull LinearLayout bottomContainer, @NonNull LinearLayout contentFrame,
      @NonNull LinearLayout navFiles, @NonNull LinearLayout navHome,
      @NonNull LinearLayout navImages, @NonNull LinearLayout navSettings,
      @NonNull LinearLayout navVideos, @NonNull ConstraintLayout rootView,
      @NonNull NavigationDrawerBinding navDrawerInclude,
      @NonNull MainBottomBarBinding bottomBarInclude, @NonNull IncludeToolbarBinding toolbar,
      @NonNull MaterialToolbar tabBarInclude, @NonNull TabLayout tabLayout,
      @NonNull MyViewPager pager) {
    this.rootView = rootView;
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
}
