/*
 * Binds a menu card whose root is a MaterialCardView holding five text entries: create folder,
 * grid size, select, sort and logout. inflate takes no parent and inflates with a null root. It
 * then looks up the five entries in that order and builds the binding only when all are present. A
 * missing entry throws a NullPointerException naming its resource, and any entries already found
 * are discarded. Callers attach click handling to the text fields and show getRoot themselves.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ImageMenuBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView txtCreateFolder;

  @NonNull
  public final MaterialTextView txtGridSize;

  @NonNull
  public final MaterialTextView txtImageSelect;

  @NonNull
  public final MaterialTextView txtImageSort;

  @NonNull
  public final MaterialTextView txtLogout;

  /**
   * Each argument is stored in the field of the same name; the parameter order matches the lookup
   * order in inflate.
   */
  public ImageMenuBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView txtCreateFolder, @NonNull MaterialTextView txtGridSize,
      @NonNull MaterialTextView txtImageSelect, @NonNull MaterialTextView txtImageSort,
      @NonNull MaterialTextView txtLogout) {
    this.rootView = rootView;
    this.txtCreateFolder = txtCreateFolder;
    this.txtGridSize = txtGridSize;
    this.txtImageSelect = txtImageSelect;
    this.txtImageSort = txtImageSort;
    this.txtLogout = txtLogout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout attributes on the root element that depend on a parent are not
    // applied, so whoever hosts this view supplies its size and placement.
    View rootView = inflater.inflate(R.layout.image_menu_layout, null, false);
    // Every required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // If txtImageSort is missing, the three entries before it have already been found but are
      // dropped, and the message names txtImageSort rather than any later entry.
      id = R.id.txtCreateFolder;
      MaterialTextView txtCreateFolder = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCreateFolder == null) {
        break missingId;
      }

      id = R.id.txtGridSize;
      MaterialTextView txtGridSize = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGridSize == null) {
        break missingId;
      }

      id = R.id.txtImageSelect;
      MaterialTextView txtImageSelect = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtImageSelect == null) {
        break missingId;
      }

      id = R.id.txtImageSort;
      MaterialTextView txtImageSort = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtImageSort == null) {
        break missingId;
      }

      id = R.id.txtLogout;
      MaterialTextView txtLogout = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLogout == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens only after all five lookups succeed; a different root
      // type throws ClassCastException here.
      return new ImageMenuBinding((MaterialCardView) rootView, txtCreateFolder, txtGridSize,
          txtImageSelect, txtImageSort, txtLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
