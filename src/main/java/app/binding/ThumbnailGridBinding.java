/*
 * Holds the views of a thumbnail grid cell: a CardView root, a selection mark, a thumbnail, a
 * default thumbnail and a name text. All are supplied through the constructor, since the class has
 * no inflate or bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ThumbnailGridBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView imgSelected;

  @NonNull
  public final AppCompatImageView imgThumbnail;

  @NonNull
  public final AppCompatImageView imgThumbnailDefault;

  @NonNull
  public final MaterialTextView txtName;

  /**
   * The three image views are passed as selected, thumbnail, then default thumbnail. They share a
   * type, so swapping any two still compiles.
   */
  public ThumbnailGridBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imgSelected, @NonNull AppCompatImageView imgThumbnail,
      @NonNull AppCompatImageView imgThumbnailDefault, @NonNull MaterialTextView txtName) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.imgThumbnail = imgThumbnail;
    this.imgThumbnailDefault = imgThumbnailDefault;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
