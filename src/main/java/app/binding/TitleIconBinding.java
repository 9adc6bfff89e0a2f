/*
 * Inflates item_title_icon and keeps an icon, a title text and an audio title text under a
 * ConstraintLayout root. The view is created detached and added to parent only when attachToParent
 * is true, so that case needs a non-null parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import com.filemanager.managefile.fileexplorer.fileextractor.R;

public final class TitleIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final MaterialTextView txtAudioTitle;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * Parameters run root, txtAudioTitle, imgIcon, txtTitle, which is not field order. The two texts
   * share a type, so swapping them compiles.
   */
  public TitleIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView txtAudioTitle, @NonNull AppCompatImageView imgIcon,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtAudioTitle = txtAudioTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups follow the constructor order, and each generic findViewById takes its type from the
    // matching parameter, so a view of another class throws ClassCastException.
    return new TitleIconBinding((ConstraintLayout) root,
        root.findViewById(R.id.txtAudioTitle),
        root.findViewById(R.id.imgIcon),
        root.findViewById(R.id.txtTitle));
  }
}
