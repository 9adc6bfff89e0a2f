package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.simplemobiletools.commons.views.MyViewPager;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a toolbar and a view pager under a ConstraintLayout root. getRoot returns that root, not
 * the pager.
 */
public final class ViewPagerToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MyViewPager viewPager;

  public ViewPagerToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
