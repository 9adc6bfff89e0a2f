/*
 * Drives PlaybackService from the player screen and mirrors what it reports. On first creation it
 * sends the playlist and start index. After that, buttons and the seek bar send single commands
 * through PlaybackService.command. While the fragment is started, PlaybackReceiver takes the
 * service's playing, paused, completed and progress broadcasts. It updates isPlaying, the shared
 * playingIndex, the title views and the slider. The play or pause icon changes only when a
 * broadcast arrives, not when a button is tapped.
 */
package com.melvalio.example.presentation.musicplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Bundle
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.activity.runFileTask
import app.callbacks2.TimeFormatter
import app.cloud.AudioItem
import app.compress.task.AppConstants
import app.player.PlaybackService
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.databinding.ActivityMediaPlayerBinding
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The music player: plays MainViewModel's playingList from playingIndex through PlaybackService,
 * sends it the buttons' commands and shows what it broadcasts (the song playing, the position,
 * playing or paused).
 */
@AndroidEntryPoint
class MusicPlayerFragment : Hilt_MusicPlayerFragment<ActivityMediaPlayerBinding>(ActivityMediaPlayerBinding::inflate) {

    /**
     * Activity-scoped, so playingIndex written by the receiver is seen by other screens of the
     * activity.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /** As the service last said. */
    var isPlaying = false

    /** While the user drags the seek bar, the service's positions don't move it. */
    var seeking = false

    /** The playback service's player. */
    val mediaPlayer: MediaPlayer?
        get() = PlaybackService.current

    /**
     * Registered in onStart and unregistered in onStop, so broadcasts reach it only while the
     * screen is visible.
     */
    private val receiver = PlaybackReceiver()

    /**
     * Null when playingIndex is outside playingList, e.g. -1 or an empty list, and the title views
     * then show nothing.
     */
    private val current: AudioItem?
        get() = mainViewModel.playingList.getOrNull(mainViewModel.playingIndex)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so a recreated fragment does not restart the track the service
        // is already playing.
        if (savedInstanceState == null) {
            val paths = ArrayList(mainViewModel.playingList.mapNotNull { it.path })
            PlaybackService.command(requireContext(), AppConstants.ACTION_TRACK) {
                putStringArrayListExtra(PlaybackService.EXTRA_PATHS, paths)
                // A negative index is sent as 0, e.g. -1 starts the first song.
                putExtra(PlaybackService.EXTRA_INDEX, mainViewModel.playingIndex.coerceAtLeast(0))
            }
        }
    }

    override fun ActivityMediaPlayerBinding.onBindingReady() {
        updatePlayerViews()
    }

    override fun ActivityMediaPlayerBinding.onViewBound() {
        imgBack.setOnClickListener { findNavController().navigateUp() }
        // Chooses by the last broadcast state, not by asking the player.
        playPauseButton.setOnClickListener { if (isPlaying) pauseMusic() else playMusic() }
        imgPrevious.setOnClickListener { skipTrack(false) }
        imgForward.setOnClickListener { skipTrack(true) }
        // Seeks relative to the current position by SEEK_STEP_MS, e.g. back or forward 10 seconds.
        imgBackSec.setOnClickListener { seekBy(-SEEK_STEP_MS) }
        imgForwardSec.setOnClickListener { seekBy(SEEK_STEP_MS) }
        imgShare.setOnClickListener { current?.path?.let { requireActivity().runFileTask(arrayListOf(it)) } }
        progressSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only the label follows a drag; the position is sent once, when the drag ends.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) songCurrentProgress.text = TimeFormatter.formatDuration(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                PlaybackService.command(requireContext(), AppConstants.ACTION_PROGRESS) {
                    putExtra(PlaybackService.EXTRA_PROGRESS, seekBar.progress.toLong())
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter().apply {
            addAction(AppConstants.ACTION_PLAYING)
            addAction(AppConstants.ACTION_PAUSED)
            addAction(AppConstants.ACTION_COMPLETED)
            addAction(AppConstants.ACTION_PROGRESS)
        }
        // Not exported, so the receiver takes these actions only from inside the app.
        ContextCompat.registerReceiver(requireContext(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStop() {
        requireContext().unregisterReceiver(receiver)
        super.onStop()
    }

    fun playMusic() = PlaybackService.command(requireContext(), AppConstants.ACTION_PLAY)

    fun pauseMusic() = PlaybackService.command(requireContext(), AppConstants.ACTION_PAUSE)

    /** The next song when next is true, else the previous one. */
    fun skipTrack(next: Boolean) = PlaybackService.command(requireContext(), AppConstants.ACTION_TRACK) {
        putExtra(PlaybackService.EXTRA_SKIP, if (next) 1 else -1)
    }

    fun seekBy(ms: Long) = PlaybackService.command(requireContext(), AppConstants.ACTION_PROGRESS) {
        putExtra(PlaybackService.EXTRA_SEEK_BY, ms)
    }

    /** Shows the current song's title and artist, and play or pause as the service last said. */
    fun updatePlayerViews() {
        // Broadcasts can arrive while there is no binding; the update is skipped then.
        val binding = binding ?: return
        binding.txtMusicTitle.text = current?.title
        binding.txtMusicArtist.text = current?.artist
        binding.playPauseButton.setImageResource(if (isPlaying) R.drawable.ic_video_pause else R.drawable.ic_video_play)
    }

    private fun updateProgress(position: Long, duration: Long) {
        val binding = binding ?: return
        // The slider works in the same milliseconds the service sends, narrowed to Int. The
        // maximum is updated even while dragging.
        binding.progressSlider.max = duration.toInt()
        // While the user drags, the service's positions leave the thumb and label where the finger
        // put them.
        if (!seeking) {
            binding.progressSlider.progress = position.toInt()
            binding.songCurrentProgress.text = TimeFormatter.formatDuration(position)
        }
        binding.songTotalTime.text = TimeFormatter.formatDuration(duration)
    }

    inner class PlaybackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                AppConstants.ACTION_PLAYING -> {
                    isPlaying = true
                    // Takes the service's index for the song playing, keeping the old one if the
                    // extra is missing, so skips done in the service show here.
                    mainViewModel.playingIndex = intent.getIntExtra(PlaybackService.EXTRA_INDEX, mainViewModel.playingIndex)
                    updatePlayerViews()
                }
                // A finished song is shown like a paused one.
                AppConstants.ACTION_PAUSED, AppConstants.ACTION_COMPLETED -> {
                    isPlaying = false
                    updatePlayerViews()
                }
                // Missing extras read as 0 for both position and duration.
                AppConstants.ACTION_PROGRESS -> updateProgress(
                    intent.getLongExtra(PlaybackService.EXTRA_PROGRESS, 0),
                    intent.getLongExtra(PlaybackService.EXTRA_DURATION, 0),
                )
            }
        }
    }

    companion object {
        /**
         * Step of the two relative seek buttons, in milliseconds.
         */
        const val SEEK_STEP_MS = 10_000L
    }
}
