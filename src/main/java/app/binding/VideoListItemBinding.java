/*
 * Binds one row of the video list: a ConstraintLayout with a thumbnail, a selection marker, and
 * date, size, time and name texts. inflate inflates the row without attaching it, then looks up
 * nine views in a fixed order. Only when all nine are found does it build the binding. Three of
 * them, the folder card, its relative layout and the play icon, are checked for presence but not
 * stored. The first missing view aborts with a NullPointerException naming its resource.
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

public final class VideoListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgSelected;

  /**
   * Despite the img prefix this is a text view, as are imgVideoSize and imgVideoTime; each field
   * name matches its lookup ID.
   */
  @NonNull
  public final MaterialTextView imgVideoDate;

  @NonNull
  public final MaterialTextView imgVideoSize;

  @NonNull
  public final AppCompatImageView imgVideoThumbnail;

  @NonNull
  public final MaterialTextView imgVideoTime;

  @NonNull
  public final MaterialTextView txtVideoName;

  /**
   * Unlike ImageListItemBinding, the root comes first here and the parameter order matches the
   * field order.
   */
  public VideoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgSelected, @NonNull MaterialTextView imgVideoDate,
      @NonNull MaterialTextView imgVideoSize, @NonNull AppCompatImageView imgVideoThumbnail,
      @NonNull MaterialTextView imgVideoTime, @NonNull MaterialTextView txtVideoName) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.imgVideoDate = imgVideoDate;
    this.imgVideoSize = imgVideoSize;
    this.imgVideoThumbnail = imgVideoThumbnail;
    this.imgVideoTime = imgVideoTime;
    this.txtVideoName = txtVideoName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so the parent only supplies layout parameters and the returned view
    // is the row root itself.
    View rootView = inflater.inflate(R.layout.video_list_item_layout, parent, false);
    // Every required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // folderCard, imageFolderLayout and imgPlay below are required but dropped after the check,
      // so removing any of them from the layout makes inflate throw even though no field uses it.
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

      // The play icon must exist for inflate to succeed, but nothing in this binding exposes it.
      id = R.id.imgPlay;
      AppCompatImageView imgPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      AppCompatImageView imgSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.imgVideoDate;
      MaterialTextView imgVideoDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (imgVideoDate == null) {
        break missingId;
      }

      id = R.id.imgVideoSize;
      MaterialTextView imgVideoSize = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (imgVideoSize == null) {
        break missingId;
      }

      id = R.id.imgVideoThumbnail;
      AppCompatImageView imgVideoThumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.imgVideoTime;
      MaterialTextView imgVideoTime = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (imgVideoTime == null) {
        break missingId;
      }

      id = R.id.txtVideoName;
      MaterialTextView txtVideoName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVideoName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups pass; a wrong root type
      // fails here with ClassCastException.
      return new VideoListItemBinding((ConstraintLayout) rootView, imgSelected, imgVideoDate,
          imgVideoSize, imgVideoThumbnail, imgVideoTime, txtVideoName);
    }
    // For example, if the first three views exist but imgSelected does not, id is
    // R.id.imgSelected, and the message names that resource, not any later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
