/*
 * Holds a photo screen's ConstraintLayout root, a bottom-bar binding, a toolbar, a zoomable photo
 * view, and a toolbar-include binding. It has no inflate or bind, so callers must build both
 * nested bindings themselves and pass them to the constructor, which stores every argument as
 * given.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;

public final class PhotoDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeBottomBarBinding bottomBarInclude;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * PhotoView is an ImageView subclass that supports pinch zoom and panning of the image it shows.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final IncludeToolbarBinding toolbarInclude;

  public PhotoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBottomBarBinding bottomBarInclude, @NonNull MaterialToolbar toolbar,
      @NonNull PhotoView photoView, @NonNull IncludeToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.bottomBarInclude = bottomBarInclude;
    this.toolbar = toolbar;
    this.photoView = photoView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
