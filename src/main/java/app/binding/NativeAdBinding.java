package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds ad widget views together with a list and a toolbar under one ConstraintLayout root.
 * widgetAdView is a child, not the root.
 */
public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final MaterialButton callToAction;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NativeAdView widgetAdView;

  @NonNull
  public final MaterialTextView widgetBody;

  @NonNull
  public final MaterialTextView widgetHeadline;

  /**
   * Parameters follow field order. widgetBody and widgetHeadline share a type, so passing them
   * reversed compiles and swaps the two texts.
   */
  public NativeAdBinding(@NonNull ConstraintLayout rootView, @NonNull MediaView adMedia,
      @NonNull MaterialButton callToAction, @NonNull AppCompatImageView iconImage,
      @NonNull RecyclerView list, @NonNull MaterialToolbar toolbar,
      @NonNull NativeAdView widgetAdView, @NonNull MaterialTextView widgetBody,
      @NonNull MaterialTextView widgetHeadline) {
    this.rootView = rootView;
    this.adMedia = adMedia;
    this.callToAction = callToAction;
    this.iconImage = iconImage;
    this.list = list;
    this.toolbar = toolbar;
    this.widgetAdView = widgetAdView;
    this.widgetBody = widgetBody;
    this.widgetHeadline = widgetHeadline;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
