/*
 * Holds the views of an audio player screen in public fields, so callers can reach each one
 * without looking it up. The constructor is the only way to build an instance, and it takes every
 * view already found. getRoot returns the root layout that was passed as the first argument.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class AudioPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView prevButton;

    @NonNull
    public final AppCompatImageView playButton;

    @NonNull
    public final AppCompatImageView nextButton;

    @NonNull
    public final AppCompatImageView repeatButton;

    @NonNull
    public final AppCompatImageView shuffleButton;

    @NonNull
    public final AppCompatImageView favoriteButton;

    @NonNull
    public final AppCompatImageView albumArt;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final MaterialTextView currentTimeText;

    @NonNull
    public final MaterialTextView totalTimeText;

    // playerContainer, imageView, open and deleteBtn are accepted but not kept.
    public AudioPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView audioPrev, @NonNull AppCompatImageView playPause,
            @NonNull AppCompatImageView playerContainer, @NonNull AppCompatImageView audioNext,
            @NonNull AppCompatImageView repeatButton, @NonNull AppCompatImageView imageView,
            @NonNull AppCompatImageView btnshuffleButton,
            @NonNull AppCompatImageView favouriteButton, @NonNull AppCompatImageView audioThumbnail,
            @NonNull AppCompatSeekBar seekBarPlayer, @NonNull MaterialTextView txtStartTime,
            @NonNull MaterialTextView txtEndTime, @NonNull AppCompatTextView open,
            @NonNull AppCompatTextView deleteBtn) {
        this.rootView = rootView;
        // Parameters are renamed on the way in: audioPrev becomes prevButton, playPause becomes
        // playButton, audioNext becomes nextButton, audioThumbnail becomes albumArt, and
        // seekBarPlayer becomes seekBar. Callers use the field names, so renaming a parameter does
        // not affect them.
        this.prevButton = audioPrev;
        this.playButton = playPause;
        this.nextButton = audioNext;
        this.repeatButton = repeatButton;
        // The parameter spellings btnshuffleButton and favouriteButton differ from the field names
        // shuffleButton and favoriteButton.
        this.shuffleButton = btnshuffleButton;
        this.favoriteButton = favouriteButton;
        this.albumArt = audioThumbnail;
        this.seekBar = seekBarPlayer;
        // txtStartTime is stored as the current position text and txtEndTime as the total length
        // text.
        this.currentTimeText = txtStartTime;
        this.totalTimeText = txtEndTime;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
