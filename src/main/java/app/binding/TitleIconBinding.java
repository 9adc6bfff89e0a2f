package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon and two title texts under a ConstraintLayout root, with no lookup or checks.
 */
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
   * txtAudioTitle comes before imgIcon here though its field is declared after. It shares a type
   * with txtTitle, so mixing them up still compiles.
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
}
