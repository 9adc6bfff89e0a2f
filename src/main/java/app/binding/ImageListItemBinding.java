/*
 * Binds one row of the image list: a ConstraintLayout with a thumbnail, a selection marker, and
 * name, date, size and time texts. inflate looks up eight views in a fixed order and builds the
 * binding only when every one exists. The first absent view aborts with a NullPointerException
 * naming its resource. Two of the looked-up views, the folder card and the relative layout inside
 * it, are only checked for presence and are not stored. getRoot returns the row view to place in
 * the list.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

public final class ImageListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgSelected;

  @NonNull
  public final AppCompatImageView imgThumbnail;

  /**
   * Found under the ID imgImageDate even though it is a text view; txtImageSize and txtImageTime
   * likewise come from imgImageSize and imgImageTime.
   */
  @NonNull
  public final MaterialTextView txtImageDate;

  @NonNull
  public final MaterialTextView txtImageSize;

  @NonNull
  public final MaterialTextView txtImageTime;

  @NonNull
  public final MaterialTextView txtImageName;

  /**
   * The root is the third parameter, after the two image views, and the field order differs again,
   * so direct callers must follow this exact list.
   */
  public ImageListItemBinding(@NonNull AppCompatImageView imgThumbnail,
      @NonNull AppCompatImageView imgSelected, @NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView txtImageDate, @NonNull MaterialTextView txtImageSize,
      @NonNull MaterialTextView txtImageTime, @NonNull MaterialTextView txtImageName) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.imgThumbnail = imgThumbnail;
    this.txtImageDate = txtImageDate;
    this.txtImageSize = txtImageSize;
    this.txtImageTime = txtImageTime;
    this.txtImageName = txtImageName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.image_list_item_layout, parent, false);
    // Every required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // folderCard and the imageFolderLayout lookup below are required but discarded once found,
      // so removing either from the layout makes inflate throw even though no field uses it.
      id = R.id.folderCard;
      CardView folderCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (folderCard == null) {
        break missingId;
      }

      id = R.id.imageFolderLayout;
      RelativeLayout imageFolderLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageFolderLayout == null) {
        break missingId;
      }

      // From here on the text and image lookups alternate in ID order rather than field order; the
      // message always reports whichever comes first in this sequence.
      id = R.id.imgImageDate;
      MaterialTextView txtImageDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtImageDate == null) {
        break missingId;
      }

      id = R.id.imgImageSize;
      MaterialTextView txtImageSize = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtImageSize == null) {
        break missingId;
      }

      id = R.id.imgImageThumbnail;
      AppCompatImageView imgThumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.imgImageTime;
      MaterialTextView txtImageTime = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtImageTime == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      AppCompatImageView imgSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.txtImageName;
      MaterialTextView txtImageName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtImageName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups pass, so a wrong root
      // type surfaces here as ClassCastException.
      return new ImageListItemBinding(imgThumbnail, imgSelected, (ConstraintLayout) rootView,
          txtImageDate, txtImageSize, txtImageTime, txtImageName);
    }
    // For example, if folderCard and imageFolderLayout exist but imgImageDate does not, id is
    // R.id.imgImageDate, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
