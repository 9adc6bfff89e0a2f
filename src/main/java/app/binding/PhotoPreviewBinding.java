/*
 * Binds the image viewer screen: a ConstraintLayout with a bottom-bar binding, a toolbar, a
 * zoomable photo view, a toolbar-include binding and a controls layout. The three-argument inflate
 * inflates the layout, adds it to the parent when asked, and calls bind. The one-argument form
 * forwards with no parent. bind looks up five views and throws a NullPointerException if any is
 * missing. It then wraps the two included views in their bindings before constructing.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.filemanager.managefile.fileexplorer.fileextractor.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;

public final class PhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeBottomBarBinding bottomBarInclude;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final IncludeToolbarBinding toolbarInclude;

  /**
   * Required by bind like the other views, so a layout without controlsLayout cannot produce this
   * binding.
   */
  @NonNull
  public final LinearLayout controlsLayout;

  /**
   * Every argument is stored unchanged; the nested bindings must already be built by the caller or
   * by bind.
   */
  public PhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBottomBarBinding bottomBarInclude, @NonNull MaterialToolbar toolbar,
      @NonNull PhotoView photoView, @NonNull IncludeToolbarBinding toolbarInclude, @NonNull LinearLayout controlsLayout) {
    this.rootView = rootView;
    this.bottomBarInclude = bottomBarInclude;
    this.toolbar = toolbar;
    this.photoView = photoView;
    this.toolbarInclude = toolbarInclude;
    this.controlsLayout = controlsLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returning the layout root rather than the parent is what lets bind cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false, so the root's
    // parent-dependent layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPreviewBinding bind(@NonNull View rootView) {
    View bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottomBarInclude);
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    PhotoView photoView = ViewBindings.findChildViewById(rootView, R.id.photoView);
    View banner = ViewBindings.findChildViewById(rootView, R.id.toolbarInclude);
    // Only descendants of rootView are searched, so none of these IDs may sit on the root element.
    LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, R.id.controlsLayout);
    // A single message covers all five views, so the exception does not say which one was absent.
    if (bottomBar == null || toolbar == null || photoView == null || banner == null || controlsLayout == null) {
      throw new NullPointerException("Missing required view in activity_image_viewer");
    }
    // The nested bind calls run only after the null check, so they never receive a null view.
    return new PhotoPreviewBinding((ConstraintLayout) rootView, IncludeBottomBarBinding.bind(bottomBar), toolbar,
        photoView, IncludeToolbarBinding.bind(banner), controlsLayout);
  }
}
