/*
 * Holds the player screen views: the cover, the title and artist texts, the transport and mode
 * buttons, a seek bar with current and set time labels, and two nested bindings. The constructor
 * only stores references, so the caller resolves every view beforehand. getRoot returns the
 * ConstraintLayout root, and the nested bindings expose their own roots separately.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class MusicPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * includedControls is a FrameContainerBinding, so its getRoot and frameContainer are the same
   * FrameLayout.
   */
  @NonNull
  public final FrameContainerBinding includedControls;

  @NonNull
  public final AppCompatImageView imgCover;

  @NonNull
  public final AppCompatImageView imgFavorite;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final AppCompatImageView imgNext;

  @NonNull
  public final AppCompatImageView imgPlayPause;

  @NonNull
  public final AppCompatImageView imgPrevious;

  @NonNull
  public final AppCompatImageView imgQueue;

  @NonNull
  public final AppCompatImageView imgRepeat;

  @NonNull
  public final AppCompatImageView imgShuffle;

  @NonNull
  public final AppCompatImageView imgVolume;

  @NonNull
  public final AppCompatTextView playbackCurrentTime;

  @NonNull
  public final AppCompatSeekBar playbackSeekbar;

  /**
   * playerControls is a nested ShimmerBinding; its views are reached through that object, not
   * through fields of this class.
   */
  @NonNull
  public final ShimmerBinding playerControls;

  @NonNull
  public final AppCompatTextView playbackSetTime;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final MaterialTextView txtArtist;

  /**
   * Argument order differs from field order: the seek bar and playerControls come before the title
   * and artist, and the two time labels come last. Ten image views share one type, so a misplaced
   * button compiles and binds the wrong icon.
   */
  public MusicPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameContainerBinding includedControls, @NonNull AppCompatImageView imgCover,
      @NonNull AppCompatImageView imgFavorite, @NonNull AppCompatImageView imgMore,
      @NonNull AppCompatImageView imgNext, @NonNull AppCompatImageView imgPlayPause,
      @NonNull AppCompatImageView imgPrevious, @NonNull AppCompatImageView imgQueue,
      @NonNull AppCompatImageView imgRepeat, @NonNull AppCompatImageView imgShuffle,
      @NonNull AppCompatImageView imgVolume, @NonNull AppCompatSeekBar playbackSeekbar,
      @NonNull ShimmerBinding playerControls, @NonNull MaterialTextView titleTextView,
      @NonNull MaterialTextView txtArtist, @NonNull AppCompatTextView playbackCurrentTime,
      @NonNull AppCompatTextView playbackSetTime) {
    this.rootView = rootView;
    this.includedControls = includedControls;
    this.imgCover = imgCover;
    this.imgFavorite = imgFavorite;
    this.imgMore = imgMore;
    this.imgNext = imgNext;
    this.imgPlayPause = imgPlayPause;
    this.imgPrevious = imgPrevious;
    this.imgQueue = imgQueue;
    this.imgRepeat = imgRepeat;
    this.imgShuffle = imgShuffle;
    this.imgVolume = imgVolume;
    this.playbackCurrentTime = playbackCurrentTime;
    this.playbackSeekbar = playbackSeekbar;
    this.playerControls = playerControls;
    this.playbackSetTime = playbackSetTime;
    this.titleTextView = titleTextView;
    this.txtArtist = txtArtist;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
