package com.melvalio.example.presentation.mediaplayer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.manager.h_2
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.textview.MaterialTextView
import app.binding.AudioPlayerBinding

/**
 * Passed to the fragment base class to build its AudioPlayerBinding.
 */
object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, AudioPlayerBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        vp: ViewGroup?,
        attach: Boolean,
    ): AudioPlayerBinding {
        // Inflated with attachToRoot false so the parent's layout params still apply; attaching is
        // handled on the next line.
        val rootView = inflater.inflate(R.layout.fragment_media_player, vp, false)
        // With attach true, vp must be non-null or this throws.
        if (attach) vp!!.addView(rootView)
        // Id of the view currently looked up; reported when that view is missing
        var missingViewId = R.id.bannerLayout
        // Each id is stored before its lookup, so when a lookup yields null and the block returns
        // null, missingViewId names the first view not found.
        val rootBinding = run {
            // bannerLayout, imgQueue, musicToolbar and topMarginLayout are required to exist even
            // though the binding never keeps them.
            h_2.b(R.id.bannerLayout, rootView) as FrameLayout? ?: return@run null
            missingViewId = R.id.imgBack
            val imgBack = h_2.b(R.id.imgBack, rootView) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgBackSec
            val imgBackSec = h_2.b(R.id.imgBackSec, rootView) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgBackground
            val imgBackground = h_2.b(R.id.imgBackground, rootView) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgForward
            val imgForward = h_2.b(R.id.imgForward, rootView) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgForwardSec
            val imgForwardSec = h_2.b(R.id.imgForwardSec, rootView) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgMusicThumbnail
            val imgMusicThumbnail = h_2.b(R.id.imgMusicThumbnail, rootView) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgPrevious
            val imgPrevious = h_2.b(R.id.imgPrevious, rootView) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgQueue
            h_2.b(R.id.imgQueue, rootView) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.imgShare
            val imgShare = h_2.b(R.id.imgShare, rootView) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.musicToolbar
            h_2.b(R.id.musicToolbar, rootView) as RelativeLayout? ?: return@run null
            missingViewId = R.id.playPauseButton
            val playPauseButton = h_2.b(R.id.playPauseButton, rootView) as AppCompatImageView? ?: return@run null
            missingViewId = R.id.progressSlider
            val progressSlider = h_2.b(R.id.progressSlider, rootView) as AppCompatSeekBar? ?: return@run null
            missingViewId = R.id.songCurrentProgress
            val songCurrentProgress = h_2.b(R.id.songCurrentProgress, rootView) as MaterialTextView? ?: return@run null
            missingViewId = R.id.songTotalTime
            val songTotalTime = h_2.b(R.id.songTotalTime, rootView) as MaterialTextView? ?: return@run null
            missingViewId = R.id.topMarginLayout
            h_2.b(R.id.topMarginLayout, rootView) as LinearLayout? ?: return@run null
            missingViewId = R.id.txtMusicArtist
            val txtMusicArtist = h_2.b(R.id.txtMusicArtist, rootView) as AppCompatTextView? ?: return@run null
            missingViewId = R.id.txtMusicTitle
            val txtMusicTitle = h_2.b(R.id.txtMusicTitle, rootView) as AppCompatTextView? ?: return@run null
            // The layout root must be a ConstraintLayout; any other root type fails this cast.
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
            // Turns the numeric id into its resource name so the error says which view is absent.
            val missingId = rootView.resources.getResourceName(missingViewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        } else {
            return rootBinding
        }
    }
}
