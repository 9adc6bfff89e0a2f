package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.simplemobiletools.commons.views.MyViewPager;

/**
 * This holder has no inflate of its own. A caller passes in the root, the pager and both nested
 * include bindings, already found.
 */
public final class MediaPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeBottomBarBinding bottomBarInclude;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MyViewPager pager;

  @NonNull
  public final IncludeToolbarBinding toolbarInclude;

  public MediaPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBottomBarBinding bottomBarInclude, @NonNull MaterialToolbar toolbar,
      @NonNull MyViewPager pager, @NonNull IncludeToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.bottomBarInclude = bottomBarInclude;
    this.toolbar = toolbar;
    this.pager = pager;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
