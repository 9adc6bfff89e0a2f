/*
 * Holds the FrameLayout root of an inflated item_ad cell and nothing else. No child is bound, so
 * code filling the cell works on rootView directly. inflate builds the view and hands it to bind,
 * which only casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.filemanager.managefile.fileexplorer.fileextractor.R;

/** Binding for item_ad: the cell an ad takes in a file grid. */
public final class ItemAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemAdBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the cell's root. parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The view stays unattached, and parent only shapes its LayoutParams.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    // No child lookups happen, so bind cannot throw the missing-view exception. Only a root that
    // is not a FrameLayout fails, with ClassCastException.
    return new ItemAdBinding((FrameLayout) rootView);
  }
}
