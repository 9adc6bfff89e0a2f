/*
 * Shows a media player screen that mirrors the state of a playback service through broadcasts.
 * onResume registers a non-exported receiver for the playing, paused, completed and progress
 * actions, and onPause removes it, so updates reach the views only while the screen is in the
 * foreground. Progress broadcasts feed updateProgress, which resizes the slider and either jumps
 * or animates it, then writes both times as text. Back presses first show a shared interstitial if
 * one is loaded, then fall through to normal back navigation.
 */
package com.melvalio.example.presentation.ui.activities.mediaplayer

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat

import app.ads.AdHelper
import app.ads.AdManager
import app.ads.AdSupport
import app.ads.ViewerAdCallback
import app.activity.AppUtils
import app.activity.setDrawableFromRes
import app.callbacks2.PreferenceStore
import app.callbacks2.TimeFormatter
import app.compress.task.AppConstants
import app.dropbox.callbacks.ActionClickListener
import app.dropbox.callbacks.NavigationClickListener
import app.player.BackSecondsClickListener
import app.player.ForwardClickListener
import app.player.ForwardSecondsClickListener
import app.player.InterstitialLoadCallback
import app.player.PlayPauseClickListener
import app.player.PreviousClickListener
import app.player.SeekBarListener
import app.ui.base.ViewBindingActivity

import com.melvalio.example.databinding.ActivityMediaPlayerBinding
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.AdView

class MediaPlayerActivity : ViewBindingActivity<ActivityMediaPlayerBinding>(
    bindingFactory = { ActivityMediaPlayerBinding.inflate(it, null, false) }
) {

    // Lazy and held for the activity's lifetime, so onPause unregisters the same instance that
    // onResume registered.
    private val playbackReceiver by lazy { PlaybackReceiver() }

    // When set, the progress bar jumps to the new position instead of animating
    var instantProgress = false

    // Kept so the next update can cancel the running animation; without this, two animators would
    // drive the slider's progress at once.
    var progressAnimator: ObjectAnimator? = null

    var bannerAd: AdView? = null


    override fun onBackPressed() {

        // Runs after the ad flow, or directly when there is no ad: records in the preference store
        // that the interstitial was shown, then continues with normal back navigation either way.
        val adCallback = { isShow: Boolean ->

            if (isShow) {
                PreferenceStore.putBoolean("music_player_int", true)
            }

            onBackAdClosed()
        }

        // When no interstitial is loaded, the callback runs at once with false, so back still
        // works without an ad.
        if (AdSupport.currentInterstitial != null) {

            // The content callback is set before show so its dismissal handling is already
            // attached when the ad appears.
            AdSupport.currentInterstitial?.fullScreenContentCallback =
                ViewerAdCallback(this, adCallback)

            AdSupport.currentInterstitial?.show(this)

        } else {
            adCallback(false)
        }
    }


    // Calls the platform back behaviour directly, skipping the ad logic in the override above.
    private fun onBackAdClosed() {
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume; each pause must follow a resume that registered
        // the receiver.
        unregisterReceiver(playbackReceiver)
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction(AppConstants.ACTION_PAUSED)
        intentFilter.addAction(AppConstants.ACTION_PLAYING)
        intentFilter.addAction(AppConstants.ACTION_COMPLETED)
        intentFilter.addAction(AppConstants.ACTION_PROGRESS)

        ContextCompat.registerReceiver(this, playbackReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun initListeners(binding: ActivityMediaPlayerBinding) {

        binding.imgBack.setOnClickListener(NavigationClickListener(this,2))
        binding.playPauseButton.setOnClickListener(PlayPauseClickListener())
        binding.imgShare.setOnClickListener(ActionClickListener(this,3))
        binding.imgPrevious.setOnClickListener(PreviousClickListener())
        binding.imgForward.setOnClickListener(ForwardClickListener())
        binding.imgForwardSec.setOnClickListener(ForwardSecondsClickListener())
        binding.imgBackSec.setOnClickListener(BackSecondsClickListener())
    }

    override fun initViews(binding: ActivityMediaPlayerBinding) {

        binding.apply {
            progressSlider?.setOnSeekBarChangeListener(SeekBarListener(this@MediaPlayerActivity))
        }

        // Clears the shown-ad flag each time the views are built, so an earlier ad does not carry
        // over.
        PreferenceStore.putBoolean("music_player_int",false)

        AppUtils.logFirebaseEvent(this,"music_player","Music Player")

        // The banner loads only when the remote config flag is on.
        if(AdManager.remoteConfig.catgViewerBanner){
            AdHelper.loadBannerAd(
                this,
                getString(R.string.viewer_banner_id),
                "MediaPlayer",InterstitialLoadCallback(this)
            )
        }


    }



    // For example, position 30000 and duration 180000 set the maximum to 180000 and move the thumb
    // to 30000, over 400 ms unless instantProgress is set; the labels show both values formatted.
    fun updateProgress(position: Int, duration: Int) {

        binding.apply {

            // Sets the maximum before the new progress is applied, so a position past the old
            // maximum is not clamped.
            progressSlider.max = duration

            progressAnimator?.cancel()

            if (instantProgress) {

                progressSlider.progress = position

            } else {

                val animator = ObjectAnimator.ofInt(progressSlider, "progress", position)

                animator.duration = 400

                animator.interpolator = LinearInterpolator()

                animator.start()

                progressAnimator = animator


            }

            songTotalTime.text = TimeFormatter.formatDuration(duration.toLong())
            songCurrentProgress.text = TimeFormatter.formatDuration(position.toLong())
        }
    }


    // Updates the play/pause icon and progress from playback service broadcasts
    private inner class PlaybackReceiver : BroadcastReceiver() {

        override fun onReceive( context: Context?, intent: Intent?) {

            // Broadcasts with no intent or no action are ignored.
            if (intent == null || intent.action == null) return

            when {

                intent.action == AppConstants.ACTION_PLAYING -> {
                    binding.apply {
                        playPauseButton?.setDrawableFromRes(
                            this@MediaPlayerActivity,
                            R.drawable.ic_video_pause
                        )
                    }
                }

                intent.action == AppConstants.ACTION_PAUSED -> {
                    binding.apply {
                        playPauseButton?.setDrawableFromRes(
                            this@MediaPlayerActivity,
                            R.drawable.ic_video_play
                        )
                    }
                }

                intent.action == AppConstants.ACTION_COMPLETED -> {
                }

                intent.action == AppConstants.ACTION_PROGRESS -> {
                    // Both extras are read as longs and narrowed to Int; a missing extra falls
                    // back to 0, so a missing duration sets the maximum to 0.
                    val progress = intent.getLongExtra("progress", DEFAULT_VALUE.toLong())
                    updateProgress(progress.toInt(), intent.getLongExtra("duration", DEFAULT_VALUE).toInt())
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0L
    }
}
