/*
 * Holds typed references to the views of the music player layout, each looked up once when the
 * binding is built. inflate inflates the layout without attaching it, adds the root to the parent
 * on request, then hands the root to the private constructor, which finds each view by id. Callers
 * keep the binding and reach the views through its final fields; getRoot gives the
 * ConstraintLayout that the host shows.
 */
package com.melvalio.example.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for fragment_media_player, the music player: back and share, the song's art, title and
 * artist, the seek bar with the position and length, and previous, 10 s back, play/pause, 10 s
 * forward and next.
 */
public final class ActivityMediaPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imgBack;
    @NonNull
    public final AppCompatImageView imgShare;
    @NonNull
    public final AppCompatImageView imgMusicThumbnail;
    @NonNull
    public final AppCompatTextView txtMusicTitle;
    @NonNull
    public final AppCompatTextView txtMusicArtist;
    @NonNull
    public final AppCompatSeekBar progressSlider;
    @NonNull
    public final MaterialTextView songCurrentProgress;
    @NonNull
    public final MaterialTextView songTotalTime;
    @NonNull
    public final AppCompatImageView imgPrevious;
    @NonNull
    public final AppCompatImageView imgBackSec;
    @NonNull
    public final AppCompatImageView playPauseButton;
    @NonNull
    public final AppCompatImageView imgForwardSec;
    @NonNull
    public final AppCompatImageView imgForward;
    @NonNull
    public final AppCompatImageView imgQueue;
    @NonNull
    public final LinearLayout controls;
    @NonNull
    public final FrameLayout bannerLayout;

    private ActivityMediaPlayerBinding(View root) {
        // The cast requires the layout's top element to be a ConstraintLayout; any other root type
        // throws ClassCastException when the binding is built.
        this.rootView = (ConstraintLayout) root;
        // Each lookup searches the whole tree under root, so these views may sit at any depth in
        // the layout, not only as direct children.
        this.imgBack = root.findViewById(R.id.imgBack);
        this.imgShare = root.findViewById(R.id.imgShare);
        this.imgMusicThumbnail = root.findViewById(R.id.imgMusicThumbnail);
        this.txtMusicTitle = root.findViewById(R.id.txtMusicTitle);
        this.txtMusicArtist = root.findViewById(R.id.txtMusicArtist);
        this.progressSlider = root.findViewById(R.id.progressSlider);
        this.songCurrentProgress = root.findViewById(R.id.songCurrentProgress);
        this.songTotalTime = root.findViewById(R.id.songTotalTime);
        this.imgPrevious = root.findViewById(R.id.imgPrevious);
        this.imgBackSec = root.findViewById(R.id.imgBackSec);
        this.playPauseButton = root.findViewById(R.id.playPauseButton);
        this.imgForwardSec = root.findViewById(R.id.imgForwardSec);
        this.imgForward = root.findViewById(R.id.imgForward);
        this.imgQueue = root.findViewById(R.id.imgQueue);
        this.controls = root.findViewById(R.id.controls);
        this.bannerLayout = root.findViewById(R.id.bannerLayout);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left unattached, and its XML layout params are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout's own root, which the
        // constructor needs. Attaching by hand below returns that same root in both cases.
        View root = inflater.inflate(R.layout.fragment_media_player, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return new ActivityMediaPlayerBinding(root);
    }
}
