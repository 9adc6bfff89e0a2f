/*
 * Binds an include_banner_container layout: a FrameLayout root and one required FrameLayout child
 * with ID bannerContent, exposed as content. All inflate overloads inflate and then call bind.
 * bind either builds the holder or throws naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.filemanager.managefile.fileexplorer.fileextractor.R;

/** Binding for include_banner_container. */
public final class IncludeToolbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by the ID bannerContent, not by a name matching the field.
   */
  @NonNull
  public final FrameLayout content;

  public IncludeToolbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. Attaching is done
    // separately below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.include_banner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static IncludeToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerContent;
      // Searches rootView's descendants but not rootView itself, so the root's own ID never counts
      // as the content view.
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Both root and child must be FrameLayouts. A root of another type fails this cast with
      // ClassCastException.
      return new IncludeToolbarBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only one lookup exists, so this message always names bannerContent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
