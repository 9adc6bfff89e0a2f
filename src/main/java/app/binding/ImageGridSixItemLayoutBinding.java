/*
 * Binds an inflated image_grid_six_item_layout card to its selection mark, thumbnail and name
 * views, the same three fields the other grid item binding has, but read from its own layout. All
 * inflate overloads end in the three-argument one, which inflates and then calls bind. bind checks
 * each child in turn and either builds the holder around the CardView root or throws naming the
 * first absent ID. Fields are final and set only in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

/** Binding for image_grid_six_item_layout. */
public final class ImageGridSixItemLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView imgSelected;

  @NonNull
  public final AppCompatImageView imgImageThumbnail;

  @NonNull
  public final MaterialTextView txtImageName;

  public ImageGridSixItemLayoutBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imgSelected, @NonNull AppCompatImageView imgImageThumbnail, @NonNull MaterialTextView txtImageName) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.imgImageThumbnail = imgImageThumbnail;
    this.txtImageName = txtImageName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridSixItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand, so the returned binding wraps the
    // card rather than the parent. When attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.image_grid_six_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGridSixItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated card has no LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGridSixItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ImageGridSixItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break from any of the three checks lands at the throw
    // with the right ID.
    missingId: {
      id = R.id.imgSelected;
      AppCompatImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }
      id = R.id.imgImageThumbnail;
      AppCompatImageView imgImageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgImageThumbnail == null) {
        break missingId;
      }
      id = R.id.txtImageName;
      MaterialTextView txtImageName = ViewBindings.findChildViewById(rootView, id);
      if (txtImageName == null) {
        break missingId;
      }
      // The cast to CardView comes after the child checks. A differently typed root that has all
      // three children fails here with ClassCastException, not with the missing-view message.
      return new ImageGridSixItemLayoutBinding((CardView) rootView, imgSelected, imgImageThumbnail, txtImageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports one ID only. For example, if imgSelected is absent, the thumbnail and name are never
    // looked up and the message names imgSelected in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
