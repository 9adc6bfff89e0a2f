/*
 * Binds an image preview screen with a toolbar, a pager, and two included layouts for the bottom
 * bar and an upper toolbar area. The three-argument inflate loads the layout, adds it to the
 * parent when asked, and calls bind. The one-argument form forwards with no parent. bind looks up
 * four views, throws one NullPointerException if any is missing, and wraps the two included views
 * in IncludeBottomBarBinding and IncludeToolbarBinding.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.filemanager.managefile.fileexplorer.fileextractor.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.simplemobiletools.commons.views.MyViewPager;

public final class MediaPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeBottomBarBinding bottomBarInclude;

  /**
   * The MaterialToolbar found under ID toolbar; it is distinct from toolbarInclude, which is a
   * nested binding over a different child.
   */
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

  @NonNull
  public static MediaPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, if requested, is
    // done explicitly on the next lines.
    View root = inflater.inflate(R.layout.fragment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout attributes on the root element that need a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPagerBinding bind(@NonNull View rootView) {
    // Lookups search below rootView only; the included layouts are fetched as plain Views and
    // bound after the null check.
    View bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottomBarInclude);
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    MyViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
    // The child with ID toolbarInclude is held in banner and becomes the toolbarInclude binding
    // below.
    View banner = ViewBindings.findChildViewById(rootView, R.id.toolbarInclude);
    // A single shared message covers all four lookups, so it does not identify which view was
    // missing.
    if (bottomBar == null || toolbar == null || pager == null || banner == null) {
      throw new NullPointerException("Missing required view in fragment_image_preview");
    }
    return new MediaPagerBinding((ConstraintLayout) rootView, IncludeBottomBarBinding.bind(bottomBar), toolbar,
        pager, IncludeToolbarBinding.bind(banner));
  }
}
