/*
 * Builds the media player screen's view binding from a layout. The layout is inflated and
 * optionally attached to the given parent, then each required child view is looked up by id. The
 * lookups run in a fixed order inside one block that stops at the first missing view. A shared
 * variable remembers which id was being looked up, so the failure can name it. On success the
 * views go to AudioPlayerBinding; on failure a NullPointerException is thrown.
 */
package com.melvalio.example.presentation.mediaplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.textview.MaterialTextView
import app.binding.AudioPlayerBinding

/**
 * Implementing Function3 lets this object serve wherever a (LayoutInflater, ViewGroup?, Boolean)
 * -> AudioPlayerBinding function is expected, as in MediaPlayerFragment's base class constructor.
 */
object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, AudioPlayerBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        vp: ViewGroup?,
        attach: Boolean,
    ): AudioPlayerBinding {
        // Inflating with the parent but attachToRoot false gives the root layout params suited to
        // that parent without adding it yet; attaching is done by hand on the next line.
        val rootView = inflater.inflate(R.layout.fragment_media_player, vp, false)
        // If attach is true and the parent is null, the non-null assertion throws a
        // NullPointerException here.
        if (attach) vp!!.addView(rootView)
        // Id of the view currently looked up; reported when that view is missing
        var missingViewId = R.id.bannerLayout
        // Each step sets missingViewId before its lookup, so when return@run null leaves the block
        // the variable still holds the id that was not found. For example, a layout without
        // imgShare ends with missingViewId equal to R.id.imgShare. Views such as bannerLayout or
        // imgQueue are only checked for presence, yet if they are absent the whole inflate fails.
        val rootBinding = run {
            // The nullable cast gives null only for a missing view; a view that exists with a
            // different class throws ClassCastException instead of reaching the missing-view
            // message.
            ViewBindings.findChildViewById<View>(rootView, R.id.bannerLayout) as FrameLayout? ?: return@run null
            missingViewId = R.id.imgBack
            val imgBack = ViewBindings.findChildViewById<View>(rootView, R.id.imgBack) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgBackSec
            val imgBackSec = ViewBindings.findChildViewById<View>(rootView, R.id.imgBackSec) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgBackground
            val imgBackground = ViewBindings.findChildViewById<View>(rootView, R.id.imgBackground) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgForward
            val imgForward = ViewBindings.findChildViewById<View>(rootView, R.id.imgForward) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgForwardSec
            val imgForwardSec = ViewBindings.findChildViewById<View>(rootView, R.id.imgForwardSec) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgMusicThumbnail
            val imgMusicThumbnail = ViewBindings.findChildViewById<View>(rootView, R.id.imgMusicThumbnail) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgPrevious
            val imgPrevious = ViewBindings.findChildViewById<View>(rootView, R.id.imgPrevious) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgQueue
            ViewBindings.findChildViewById<View>(rootView, R.id.imgQueue) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgShare
            val imgShare = ViewBindings.findChildViewById<View>(rootView, R.id.imgShare) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.musicToolbar
            ViewBindings.findChildViewById<View>(rootView, R.id.musicToolbar) as RelativeLayout? ?: return@run null
            missingViewId = R.id.playPauseButton
            val playPauseButton = ViewBindings.findChildViewById<View>(rootView, R.id.playPauseButton) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.progressSlider
            val progressSlider = ViewBindings.findChildViewById<View>(rootView, R.id.progressSlider) as AppCompatSeekBar? ?: return@run null
            missingViewId = R.id.songCurrentProgress
            val songCurrentProgress = ViewBindings.findChildViewById<View>(rootView, R.id.songCurrentProgress) as MaterialTextView? ?: return@run null
            missingViewId = R.id.songTotalTime
            val songTotalTime = ViewBindings.findChildViewById<View>(rootView, R.id.songTotalTime) as MaterialTextView? ?: return@run null
            missingViewId = R.id.topMarginLayout
            ViewBindings.findChildViewById<View>(rootView, R.id.topMarginLayout) as LinearLayout? ?: return@run null
            missingViewId = R.id.txtMusicArtist
            val txtMusicArtist = ViewBindings.findChildViewById<View>(rootView, R.id.txtMusicArtist) as AppCompatTextView? ?: return@run null
            missingViewId = R.id.txtMusicTitle
            val txtMusicTitle = ViewBindings.findChildViewById<View>(rootView, R.id.txtMusicTitle) as AppCompatTextView? ?: return@run null
            // The root is cast to ConstraintLayout, so a layout whose root is another type fails
            // with ClassCastException after all child lookups have passed.
            AudioPlayerBinding(
                rootView as ConstraintLayout,
                imgBack,
                imgBackSec,
                imgBackground,
                imgForward,
                imgForwardSec,
                imgMusicThumbnail,
                imgPrevious,
                imgShare,
                playPauseButton,
                progressSlider,
                songCurrentProgress,
                songTotalTime,
                txtMusicArtist,
                txtMusicTitle,
            )
        }
        if (rootBinding == null) {
            // getResourceName turns the numeric id into its package:type/entry name so the message
            // is readable.
            val missingId = rootView.resources.getResourceName(missingViewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        } else {
            return rootBinding
        }
    }
}
