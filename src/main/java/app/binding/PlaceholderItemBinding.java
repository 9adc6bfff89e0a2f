/*
 * Holds only the ConstraintLayout root of a placeholder item, which getRoot returns. There is no
 * inflate or bind, so callers construct it from views they already found.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlaceholderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  // The two image views are taken but not kept.
  public PlaceholderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageBadge, @NonNull AppCompatImageView imageIcon) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
