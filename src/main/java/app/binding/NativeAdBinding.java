/*
 * Inflates the app-language screen, which combines a language list and toolbar with an ad's media,
 * icon, headline, body and call-to-action views, and keeps them all in one holder. inflate creates
 * the view detached and adds it to parent only when attachToParent is true. It then resolves each
 * child by id and passes them straight to the constructor, so the holder is ready as soon as
 * inflate returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

/**
 * Holds ad widget views together with a list and a toolbar under one ConstraintLayout root.
 * nativeAdView is a child, not the root.
 */
public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final MaterialButton callToAction;

  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final MaterialTextView body;

  @NonNull
  public final MaterialTextView headline;

  /**
   * Parameters follow field order. body and headline share a type, so passing them
   * reversed compiles and swaps the two texts.
   */
  public NativeAdBinding(@NonNull ConstraintLayout rootView, @NonNull MediaView adMedia,
      @NonNull MaterialButton callToAction, @NonNull AppCompatImageView adIcon,
      @NonNull RecyclerView list, @NonNull MaterialToolbar toolbar,
      @NonNull NativeAdView nativeAdView, @NonNull MaterialTextView body,
      @NonNull MaterialTextView headline) {
    this.rootView = rootView;
    this.adMedia = adMedia;
    this.callToAction = callToAction;
    this.adIcon = adIcon;
    this.list = list;
    this.toolbar = toolbar;
    this.nativeAdView = nativeAdView;
    this.body = body;
    this.headline = headline;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates fragment_app_language (the language list, its toolbar and the native ad). */
  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the new view out of parent at inflate time, while parent still supplies
    // layout params. Calling with attachToParent true requires a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_app_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each generic findViewById call takes its type from the matching constructor parameter, so a
    // view of a different class throws ClassCastException. The root cast requires a
    // ConstraintLayout.
    return new NativeAdBinding((ConstraintLayout) root, root.findViewById(R.id.adMedia),
        root.findViewById(R.id.callToAction), root.findViewById(R.id.adIcon),
        root.findViewById(R.id.list), root.findViewById(R.id.toolbar),
        root.findViewById(R.id.nativeAdView), root.findViewById(R.id.body),
        root.findViewById(R.id.headline));
  }
}
