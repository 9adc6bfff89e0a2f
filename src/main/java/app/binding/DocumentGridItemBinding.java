/*
 * Holds typed references to one document grid cell whose root is a CardView. The static inflate
 * method inflates the cell layout without attaching it. It then looks up the thumbnail, selection
 * marker and name views, and builds the binding only when all three exist. If any is absent it
 * throws a NullPointerException that names that view's resource ID. Callers reach the views
 * through the public final fields and place getRoot wherever the cell is shown.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

public final class DocumentGridItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Holds the same CardView object as rootView, because inflate passes the inflated root for both
   * arguments.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imgSelected;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final MaterialTextView txtName;

  /**
   * The parameters list thumbnail before imgSelected, which is the reverse of the field order, so
   * positional callers must follow this list.
   */
  public DocumentGridItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView thumbnail, @NonNull AppCompatImageView imgSelected,
      @NonNull MaterialTextView txtName) {
    this.rootView = rootView;
    this.cardView = cardView;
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
  public static DocumentGridItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // With attachToRoot false, the parent only supplies layout parameters, and the returned view
    // is the layout's own root rather than the parent.
    View rootView = inflater.inflate(R.layout.document_grid_item_layout, parent, false);
    // Every required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The layout root must be a CardView; any other root type throws ClassCastException here,
      // before any child lookup runs.
      CardView cardView = (CardView) rootView;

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

      return new DocumentGridItemBinding((CardView) rootView, cardView, thumbnail, imgSelected,
          txtName);
    }
    // id still holds the last ID assigned before the break, so the message names the first missing
    // view. For example, if the thumbnail is found but imgSelected is not, the message names
    // imgSelected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
