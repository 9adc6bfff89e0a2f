/*
 * Holds the views of a video player screen: playback control images, a seek bar, position and
 * duration texts, and nested bottom-bar and toolbar bindings. It has no inflate or bind, so
 * callers must find every view and build both nested bindings before calling the constructor. The
 * constructor accepts seventeen arguments and stores thirteen of them, the root and twelve fields.
 * The public fields are what playback code reads to wire controls and update the progress display.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeBottomBarBinding bottomBarInclude;

  @NonNull
  public final AppCompatImageView fullscreenButton;

  /**
   * Passed tenth to the constructor, after prevButton, although it is declared second among the
   * buttons; positional callers must follow the parameter list.
   */
  @NonNull
  public final AppCompatImageView actionButton;

  @NonNull
  public final AppCompatImageView muteButton;

  @NonNull
  public final AppCompatImageView nextButton;

  /**
   * positionText and durationText are MaterialTextViews, while the two text parameters that are
   * dropped are typed as AppCompatTextView.
   */
  @NonNull
  public final MaterialTextView positionText;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatImageView prevButton;

  /**
   * The seek bar is stored as given; reading or setting its progress is left to the caller.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatImageView stopButton;

  @NonNull
  public final IncludeToolbarBinding toolbarInclude;

  @NonNull
  public final MaterialTextView durationText;

  // imgPlay, imgSelected, imgVideoDate and txtVideoName are taken but not kept.
  public VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBottomBarBinding bottomBarInclude,
      @NonNull AppCompatImageView fullscreenButton, @NonNull AppCompatImageView muteButton,
      @NonNull AppCompatImageView imgPlay, @NonNull AppCompatImageView nextButton,
      @NonNull AppCompatImageView playButton, @NonNull AppCompatImageView imgSelected,
      @NonNull AppCompatImageView prevButton, @NonNull AppCompatImageView actionButton,
      @NonNull AppCompatImageView stopButton, @NonNull AppCompatSeekBar seekBar,
      @NonNull IncludeToolbarBinding toolbarInclude, @NonNull MaterialTextView positionText,
      @NonNull MaterialTextView durationText, @NonNull AppCompatTextView imgVideoDate,
      @NonNull AppCompatTextView txtVideoName) {
    // Each kept argument goes to the field of the same name, so the assignment order here does not
    // need to match the parameter order.
    this.rootView = rootView;
    this.bottomBarInclude = bottomBarInclude;
    this.fullscreenButton = fullscreenButton;
    this.actionButton = actionButton;
    this.muteButton = muteButton;
    this.nextButton = nextButton;
    this.positionText = positionText;
    this.playButton = playButton;
    this.prevButton = prevButton;
    this.seekBar = seekBar;
    this.stopButton = stopButton;
    this.toolbarInclude = toolbarInclude;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
