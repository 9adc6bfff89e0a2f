/*
 * Binds a rename dialog made of a LinearLayout root, a text input, and the layout that wraps that
 * input. inflate loads dialog_rename_file with no parent and looks up the edit text and then its
 * wrapper. It builds the binding only when both exist; otherwise it throws a NullPointerException
 * naming the missing resource. Callers read the entered name from nameInput and can show errors on
 * nameLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RenameFileDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the ID actionNewPlaylist, while nameLayout comes from actionNewPlaylistContainer;
   * the field names and IDs are independent, so renaming a field leaves the lookup unchanged.
   */
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  public RenameFileDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, parent-dependent layout attributes on the root element are ignored;
    // whatever shows the dialog supplies the placement.
    View rootView = inflater.inflate(R.layout.dialog_rename_file, null, false);
    // Every required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.actionNewPlaylist;
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.actionNewPlaylistContainer;
      TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; a different root type
      // throws ClassCastException here.
      return new RenameFileDialogBinding((LinearLayout) rootView, nameInput, nameLayout);
    }
    // If the edit text is missing, id is R.id.actionNewPlaylist, and the message names that
    // resource rather than the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
