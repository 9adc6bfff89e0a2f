/*
 * Binds the recycler_card layout: a card holding a LinearLayout container, a RecyclerView list and
 * a ProgressBar under a ConstraintLayout root. inflate creates the view detached, adds it to
 * parent only when attachToParent is true, and then delegates to bind. bind can also be called
 * directly on an already inflated view; it looks up all four children and throws if any is absent.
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

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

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
   * Parameter order (container, progress, root, list, card) differs from field order, but all five
   * types differ, so a swap fails to compile.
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

  @NonNull
  public static RecyclerCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCardBinding2 bind(@NonNull View rootView) {
    LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
    RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
    MaterialCardView card = ViewBindings.findChildViewById(rootView, R.id.card);
    // All four lookups run before one combined check, so the message names only the layout, not
    // which id was missing.
    if (container == null || progress == null || list == null || card == null) {
      throw new NullPointerException("Missing required view in recycler_card");
    }
    return new RecyclerCardBinding2(container, progress, (ConstraintLayout) rootView, list, card);
  }
}
