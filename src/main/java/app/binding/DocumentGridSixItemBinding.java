/*
 * Binds one grid cell of the six-item variant, whose root is a ConstraintLayout rather than a
 * card. inflate inflates the layout without attaching it and looks up the thumbnail, selection
 * marker and name. It returns a binding only when all three are found; otherwise it throws a
 * NullPointerException naming the first missing ID. Unlike the plain grid cell, this binding keeps
 * no separate card field.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

public final class DocumentGridSixItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgSelected;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final MaterialTextView txtName;

  /**
   * thumbnail comes before imgSelected here, while the fields are declared the other way round;
   * positional calls must match the parameters.
   */
  public DocumentGridSixItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView thumbnail, @NonNull AppCompatImageView imgSelected,
      @NonNull MaterialTextView txtName) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.thumbnail = thumbnail;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentGridSixItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // Passing the parent with attachToRoot false lets the root's layout attributes be resolved
    // against the parent without adding the view to it.
    View rootView = inflater.inflate(R.layout.document_grid_six_item_layout, parent, false);
    // Every required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.imgDocThumbnail;
      AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      AppCompatImageView imgSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.txtName;
      MaterialTextView txtName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a non-ConstraintLayout root
      // fails with ClassCastException rather than a missing-view message.
      return new DocumentGridSixItemBinding((ConstraintLayout) rootView, thumbnail, imgSelected,
          txtName);
    }
    // If only txtName is missing, id equals R.id.txtName at this point, and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
