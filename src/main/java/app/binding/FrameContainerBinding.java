/*
 * Wraps a view that is itself a FrameLayout, exposing it both as root and as frameContainer;
 * nothing is inflated or searched.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  public FrameContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding bind(@NonNull View rootView) {
    // The root view itself is the frame container.
    FrameLayout frameContainer = (FrameLayout) rootView;

    // Both fields hold the same object, so any change through frameContainer also affects getRoot.
    // A non-FrameLayout argument fails at the cast above with ClassCastException.
    return new FrameContainerBinding(frameContainer, frameContainer);
  }
}
