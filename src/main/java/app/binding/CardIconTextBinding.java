/*
 * Inflates the recent-file item layout and keeps its card, icon and label under a ConstraintLayout
 * root. inflate always creates the view detached and adds it to parent itself only when
 * attachToParent is true, so that case needs a non-null parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CardIconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView label;

  public CardIconTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView icon,
      @NonNull MaterialTextView label) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each generic findViewById call takes its type from the matching constructor parameter, so a
    // view of a different class throws ClassCastException here. The root cast requires a
    // ConstraintLayout.
    return new CardIconTextBinding((ConstraintLayout) root, root.findViewById(R.id.card),
        root.findViewById(R.id.icon), root.findViewById(R.id.label));
  }
}
