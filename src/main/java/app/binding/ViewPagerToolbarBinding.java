/*
 * Binds fragment_media_preview, a ConstraintLayout holding a toolbar and a view pager. inflate
 * creates the view detached, adds it to parent only when attachToParent is true, and hands it to
 * bind. bind can also wrap an already inflated view and throws if either child is absent.
 */
package app.binding;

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

import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static ViewPagerToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerToolbarBinding bind(@NonNull View rootView) {
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    MyViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
    // Both lookups run first and are checked together, so the message names the layout rather than
    // which of the two views was missing.
    if (toolbar == null || viewPager == null) {
      throw new NullPointerException("Missing required view in fragment_media_preview");
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException even though both
    // children were found.
    return new ViewPagerToolbarBinding((ConstraintLayout) rootView, toolbar, viewPager);
  }
}
