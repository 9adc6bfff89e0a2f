/*
 * Shows playback state on the media player screen and keeps its seek bar and time labels in step
 * with broadcasts. The base class is given BindingInflater to build the layout, and the overridden
 * binding hooks attach listeners and reset the bar to zero. While the fragment is resumed, a
 * lazily created receiver handles play, pause, track and progress actions. Progress broadcasts go
 * through updateProgress, which animates the bar unless isSeeking is set.
 */
package com.melvalio.example.presentation.mediaplayer

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import app.home.callbacks.FragmentClickListener
import com.applovin.impl.dispatch.ToolbarButtonClickListener
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.compress.task.AppConstants
import app.player.PreviousClickListener as BackClickListener
import app.player.ForwardClickListener
import app.mediaplayer.MediaSeekBarListener
import app.player.PlayPauseClickListener
import app.mediaplayer.QueueClickListener
import app.mediaplayer.ShareClickListener
import app.mediaplayer.ShowInterstitialAdLambda
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AudioPlayerBinding
import app.activity.addBackPressCallback
import app.activity.setDrawableFromRes
import app.callbacks2.AppUtils

@AndroidEntryPoint
class MediaPlayerFragment : Hilt_MediaPlayerFragment<AudioPlayerBinding>(BindingInflater) {

    /**
     * While true, updateProgress jumps the bar straight to the new value instead of starting an
     * animation.
     */
    var isSeeking = false

    /**
     * Kept so each update can cancel the animation still running from the previous one; otherwise
     * two animators would write progress at once.
     */
    var progressAnimator: ObjectAnimator? = null

    // Declare a BroadcastReceiver to handle messages
    val playbackReceiver: Lazy<PlaybackReceiver> = lazy {
        PlaybackReceiver()
    }

    override fun AudioPlayerBinding.onBindingReady() {
        Log.d("TAG", "detectScreen: MediaPlayerFragment")
        binding?.seekBar?.setOnSeekBarChangeListener(MediaSeekBarListener(this@MediaPlayerFragment))
        Log.d("TAG", "setUpViews: null")
        // Starts the bar at 0 with max 0 and sets both time labels to formatDuration(0) before any
        // progress broadcast arrives.
        updateProgress(INITIAL_PROGRESS, 0)
    }


    override fun AudioPlayerBinding.onViewBound() {
        prevButton.setOnClickListener(FragmentClickListener(this@MediaPlayerFragment, 1))
        albumArt.setOnClickListener(BackClickListener())
        favoriteButton.setOnClickListener(ToolbarButtonClickListener(this@MediaPlayerFragment, 3))
        shuffleButton.setOnClickListener(ForwardClickListener())
        nextButton.setOnClickListener(ShareClickListener())
        repeatButton.setOnClickListener(QueueClickListener())
        playButton.setOnClickListener(PlayPauseClickListener())
        this@MediaPlayerFragment.addBackPressCallback(ShowInterstitialAdLambda(this@MediaPlayerFragment))
    }


    companion object {
        const val INITIAL_PROGRESS = 0

    }


    /**
     * max is set before progress because a SeekBar clamps progress to its current max. After the
     * initial 0/0 state, an update of 5000 out of 10000 would otherwise be clamped to 0 on the
     * direct path. When not seeking, the bar slides linearly from its present value to the target
     * over 400 ms.
     */
    fun updateProgress(progress: Int, max: Int) {
        binding?.let {
            it.seekBar.run {
                this.max = max
                progressAnimator?.cancel()
                if (isSeeking) {
                    setProgress(progress)
                } else {
                    progressAnimator = ObjectAnimator.ofInt(this, "progress", progress).apply {
                        duration = 400
                        interpolator = LinearInterpolator()
                        start()
                    }
                }

            }
            // The labels show the target values at once, even while the bar is still animating
            // toward them.
            it.totalTimeText.text = AppUtils.formatDuration(max.toLong())
            it.currentTimeText.text = AppUtils.formatDuration(progress.toLong())
        }

    }


    inner class PlaybackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            if (intent?.action != null) when (intent.action) {
                AppConstants.ACTION_PAUSE -> {
                    binding?.albumArt?.let {
                        // requireContext can be called here because the receiver is only
                        // registered between onResume and onPause, when the fragment is attached.
                        it.setDrawableFromRes(requireContext(), R.drawable.ic_video_pause)
                    }
                }

                AppConstants.ACTION_PLAY -> {
                    binding?.albumArt?.let {
                        it.setDrawableFromRes(requireContext(), R.drawable.ic_video_play)
                    }
                }

                AppConstants.ACTION_TRACK -> {
                    Log.d("TAG", "setUpViews: null")
                }

                AppConstants.ACTION_PROGRESS -> {
                    // Both extras are read as longs that default to 0 when absent, then narrowed
                    // with toInt, so values above Int.MAX_VALUE wrap.
                    val position = intent.getLongExtra("progress", 0)
                    updateProgress(position.toInt(), intent.getLongExtra("duration", 0).toInt())
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        val filter = IntentFilter().apply {
            addAction(AppConstants.ACTION_PLAY)
            addAction(AppConstants.ACTION_PAUSE)
            addAction(AppConstants.ACTION_TRACK)
            addAction(AppConstants.ACTION_PROGRESS)
        }

        activity?.let {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
            ContextCompat.registerReceiver(it, playbackReceiver.value, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(playbackReceiver.value)

    }

    /** The back press's ad is over (or there was none): leave the player. */
    fun onInterstitialClosed() = navigateBack()
}
