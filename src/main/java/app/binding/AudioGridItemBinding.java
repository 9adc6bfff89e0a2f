/*
 * Binds one audio grid cell. inflate builds the item layout detached from any parent, then looks
 * up the thumbnail image, the default thumbnail, the selection mark and the name text by id. When
 * every lookup succeeds, it stores them with the CardView root in an immutable holder whose
 * getRoot returns that card. The first id that cannot be found stops the lookups and throws a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class AudioGridItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView imgAudioThumbnailDefault;

  @NonNull
  public final AppCompatImageView imgSelected;

  @NonNull
  public final AppCompatImageView img_audio_thumbnail;

  @NonNull
  public final MaterialTextView txtName;

  /**
   * Parameter order differs from field order: the thumbnail comes right after the root and before
   * the default thumbnail. Three AppCompatImageView arguments sit together, so swapping two of
   * them still compiles.
   */
  public AudioGridItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView img_audio_thumbnail,
      @NonNull AppCompatImageView imgAudioThumbnailDefault,
      @NonNull AppCompatImageView imgSelected, @NonNull MaterialTextView txtName) {
    this.rootView = rootView;
    this.imgAudioThumbnailDefault = imgAudioThumbnailDefault;
    this.imgSelected = imgSelected;
    this.img_audio_thumbnail = img_audio_thumbnail;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioGridItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.audio_grid_item_layout, parent, false);
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if imgSelected is absent, the first two lookups pass and the message names the
    // imgSelected resource.
    missingId: {
      id = R.id.imgAudioThumbnail;
      AppCompatImageView img_audio_thumbnail =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (img_audio_thumbnail == null) {
        break missingId;
      }

      id = R.id.imgAudioThumbnailDefault;
      AppCompatImageView imgAudioThumbnailDefault =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgAudioThumbnailDefault == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      AppCompatImageView imgSelected =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.txtName;
      MaterialTextView txtName = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout with a different root type fails here with
      // ClassCastException.
      return new AudioGridItemBinding((CardView) rootView, img_audio_thumbnail,
          imgAudioThumbnailDefault, imgSelected, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
