/*
 * Binds an already inflated selection menu. bind looks up five text items by id under the given
 * root, in the order detail, open with, rename, safe, zip, and keeps them with the RelativeLayout
 * root. A missing child stops the lookups at that point and throws a NullPointerException naming
 * its resource. Otherwise bind returns an immutable holder whose getRoot gives back the same view
 * that was passed in.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class SelectionMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView txtSelectionDetail;

  @NonNull
  public final MaterialTextView txtSelectionOpenWith;

  @NonNull
  public final MaterialTextView txtSelectionRename;

  @NonNull
  public final MaterialTextView txtSelectionSafe;

  @NonNull
  public final MaterialTextView txtSelectionZip;

  /**
   * All five items are MaterialTextView, so argument order alone decides which text lands in which
   * field.
   */
  public SelectionMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView txtSelectionDetail, @NonNull MaterialTextView txtSelectionOpenWith,
      @NonNull MaterialTextView txtSelectionRename, @NonNull MaterialTextView txtSelectionSafe,
      @NonNull MaterialTextView txtSelectionZip) {
    this.rootView = rootView;
    this.txtSelectionDetail = txtSelectionDetail;
    this.txtSelectionOpenWith = txtSelectionOpenWith;
    this.txtSelectionRename = txtSelectionRename;
    this.txtSelectionSafe = txtSelectionSafe;
    this.txtSelectionZip = txtSelectionZip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    // For example, if txtSelectionRename is absent, detail and open with pass and the message
    // names the rename resource.
    missingId: {
      id = R.id.txtSelectionDetail;
      MaterialTextView txtSelectionDetail =
          (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtSelectionDetail == null) {
        break missingId;
      }

      id = R.id.txtSelectionOpenWith;
      MaterialTextView txtSelectionOpenWith =
          (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtSelectionOpenWith == null) {
        break missingId;
      }

      id = R.id.txtSelectionRename;
      MaterialTextView txtSelectionRename =
          (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtSelectionRename == null) {
        break missingId;
      }

      id = R.id.txtSelectionSafe;
      MaterialTextView txtSelectionSafe =
          (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtSelectionSafe == null) {
        break missingId;
      }

      id = R.id.txtSelectionZip;
      MaterialTextView txtSelectionZip =
          (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtSelectionZip == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other type fails at this cast even when all five
      // children were found.
      return new SelectionMenuBinding((RelativeLayout) rootView, txtSelectionDetail,
          txtSelectionOpenWith, txtSelectionRename, txtSelectionSafe, txtSelectionZip);
    }
    // getResourceName gives the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
