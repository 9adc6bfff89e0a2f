/*
 * Binds an include_bottom_bar layout: a FrameLayout root whose one required child, the view with
 * ID bottomBarContainer, is exposed as container. Every inflate overload reaches bind. bind
 * throws, naming that ID, when the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.filemanager.managefile.fileexplorer.fileextractor.R;

/** Binding for include_bottom_bar. */
public final class IncludeBottomBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The field name differs from the ID it is found by (bottomBarContainer), so searching for the
   * ID will not lead to this field.
   */
  @NonNull
  public final LinearLayout container;

  public IncludeBottomBarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so bind always sees the inflated root.
    // With attachToParent true the parent cannot be null.
    View root = inflater.inflate(R.layout.include_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static IncludeBottomBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBarContainer;
      // findChildViewById searches below rootView only, so a root that itself carries this ID does
      // not satisfy the check.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new IncludeBottomBarBinding((FrameLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the container lookup fails. The message names bottomBarContainer in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
