/*
 * Holds a folder card's CardView root, badge image, icon image and label text. It has no inflate
 * or bind of its own, so whoever creates it must find these views and pass them to the
 * constructor, which stores each one as given.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.textview.MaterialTextView;

public final class FolderItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView imageBadge;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final MaterialTextView label;

  public FolderItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imageBadge,
      @NonNull AppCompatImageView imageIcon, @NonNull MaterialTextView label) {
    this.rootView = rootView;
    this.imageBadge = imageBadge;
    this.imageIcon = imageIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
