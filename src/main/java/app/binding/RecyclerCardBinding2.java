package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a list in a card with a progress bar. There is no factory here, so callers pass in views
 * they already hold.
 */
public final class RecyclerCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  /**
   * Arguments differ from field order: container and progress come before rootView, and card comes
   * last.
   */
  public RecyclerCardBinding2(@NonNull LinearLayout container, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull MaterialCardView card) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.list = list;
    this.progress = progress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
