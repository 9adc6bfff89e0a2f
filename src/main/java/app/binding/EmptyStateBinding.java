package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Wraps only a root ConstraintLayout; getRoot() is the only access it gives.
 */
public final class EmptyStateBinding implements z4.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyStateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
