/*
 * Inflates recycler_card_loading and keeps its card, container, list and progress views under a
 * ConstraintLayout root. The view is created detached and added to parent only when attachToParent
 * is true, which then requires a non-null parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerCardLoadingBinding implements ViewBinding {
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

  public RecyclerCardLoadingBinding(@NonNull LinearLayout container,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull MaterialCardView card) {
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

  @NonNull
  public static RecyclerCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_card_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are fetched with findViewById in the constructor's own order: container, progress,
    // root, list, card. Each generic call takes its type from that parameter, so a view of a
    // different class throws ClassCastException.
    return new RecyclerCardLoadingBinding(root.findViewById(R.id.container),
        root.findViewById(R.id.progress), (ConstraintLayout) root, root.findViewById(R.id.list),
        root.findViewById(R.id.card));
  }
}
