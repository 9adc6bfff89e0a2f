/*
 * Wraps the folder-images layout: a list, an up card, a progress bar and an empty-state layout
 * under one ConstraintLayout. The three inflate overloads all end in the three-argument form,
 * which inflates the layout and hands the root to bind. bind also works on a view inflated
 * elsewhere. It checks the four children one by one and throws as soon as one is absent, naming
 * its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.card.MaterialCardView;

/** Binding for fragment_folder_images. */
public final class FolderImagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView cardUp;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Public, and assigns the views directly with no presence check, unlike bind.
   */
  public FolderImagesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialCardView cardUp, @NonNull ProgressBar progressBar, @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.cardUp = cardUp;
    this.progressBar = progressBar;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_folder_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build params from, so the root's own
    // layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FolderImagesBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so a break leaves it on the first missing child. For
    // example, if recyclerView and cardUp are found but progressBar is not, the block exits with
    // id equal to R.id.progressBar, and the message names that resource.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.cardUp;
      MaterialCardView cardUp = ViewBindings.findChildViewById(rootView, id);
      if (cardUp == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed; the cast needs the layout's top element to be
      // a ConstraintLayout.
      return new FolderImagesBinding((ConstraintLayout) rootView, recyclerView, cardUp, progressBar, emptyLayout);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends with
    // something like id/emptyLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
