/*
 * Binds one audio list row. inflate builds the row layout detached from any parent and checks
 * eight children by id in a fixed order. Six of them, the date, size, time and name texts, the
 * thumbnail and the selection mark, are kept alongside the ConstraintLayout root. The first child
 * that cannot be found ends the lookups with a NullPointerException naming its resource; otherwise
 * an immutable holder is returned whose getRoot gives back the row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class AudioListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView imgAudioDate;

  @NonNull
  public final MaterialTextView imgAudioSize;

  @NonNull
  public final AppCompatImageView imgAudioThumbnail;

  @NonNull
  public final MaterialTextView imgAudioTime;

  @NonNull
  public final AppCompatImageView imgSelected;

  @NonNull
  public final MaterialTextView txtAudioName;

  /**
   * Arguments start with the two image views and put the root third, which differs from field
   * order. Four MaterialTextView parameters sit side by side, so mixing up date, size, time and
   * name compiles.
   */
  public AudioListItemBinding(@NonNull AppCompatImageView imgAudioThumbnail,
      @NonNull AppCompatImageView imgSelected, @NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView imgAudioDate, @NonNull MaterialTextView imgAudioSize,
      @NonNull MaterialTextView imgAudioTime, @NonNull MaterialTextView txtAudioName) {
    this.rootView = rootView;
    this.imgAudioDate = imgAudioDate;
    this.imgAudioSize = imgAudioSize;
    this.imgAudioThumbnail = imgAudioThumbnail;
    this.imgAudioTime = imgAudioTime;
    this.imgSelected = imgSelected;
    this.txtAudioName = txtAudioName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // Passing false keeps the row out of parent; parent only supplies layout params, so the caller
    // adds getRoot itself, for example from an adapter.
    View rootView = inflater.inflate(R.layout.audio_list_item_layout, parent, false);
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // audioFolderLayout and folderCard are only checked for presence: each lookup must succeed or
    // inflate throws, but the binding stores neither view.
    missingId: {
      id = R.id.audioFolderLayout;
      if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.folderCard;
      if ((CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.imgAudioDate;
      MaterialTextView imgAudioDate =
          (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgAudioDate == null) {
        break missingId;
      }

      id = R.id.imgAudioSize;
      MaterialTextView imgAudioSize =
          (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgAudioSize == null) {
        break missingId;
      }

      id = R.id.imgAudioThumbnail;
      AppCompatImageView imgAudioThumbnail =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgAudioThumbnail == null) {
        break missingId;
      }

      id = R.id.imgAudioTime;
      MaterialTextView imgAudioTime =
          (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgAudioTime == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      AppCompatImageView imgSelected =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.txtAudioName;
      MaterialTextView txtAudioName =
          (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtAudioName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eight children were found.
      return new AudioListItemBinding(imgAudioThumbnail, imgSelected, (ConstraintLayout) rootView,
          imgAudioDate, imgAudioSize, imgAudioTime, txtAudioName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
