/*
 * Binds include_navigation_drawer by its LinearLayout root only. No child is looked up, so drawer
 * content is reached through rootView. The inflate overloads all end in bind, which just casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.filemanager.managefile.fileexplorer.fileextractor.R;

/** Binding for include_navigation_drawer. */
public final class NavigationDrawerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public NavigationDrawerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so bind gets the drawer's own root. That needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no LayoutParams until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    // Cannot throw the missing-view exception. Only a root that is not a LinearLayout fails, with
    // ClassCastException.
    return new NavigationDrawerBinding((LinearLayout) rootView);
  }
}
