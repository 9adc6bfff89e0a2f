/*
 * Keeps no player of its own: each action becomes a PlaybackService.command intent, and the screen
 * changes only when PlaybackReceiver hears back. The receiver listens from onStart to onStop, so
 * broadcasts sent while stopped are missed. isPlaying and controlsShown are shared by the
 * receiver, the tap listeners and showControls, which reads both to decide whether to arm the hide
 * timer. The track is started only on first creation and paused only when the activity is
 * finishing.
 */
package com.melvalio.example.presentation.ui.activities.audioplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.activity.runFileTask
import app.activity.setDrawableFromRes
import app.callbacks2.TimeFormatter
import app.cloud.AudioItem
import app.compress.task.AppConstants
import app.player.BackSecondsClickListener
import app.player.ForwardClickListener
import app.player.ForwardSecondsClickListener
import app.player.PlayPauseClickListener
import app.player.PlaybackService
import app.player.PreviousClickListener
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.databinding.ActivityMediaPlayerBinding
import com.melvalio.example.presentation.bottomsheet.queue.MusicQueueBottomSheet
import java.io.File

/**
 * The player opened on one song file (its path under "audio_extra"): PlaybackService plays it, the
 * buttons send it their commands, and the screen shows what it broadcasts. A tap on the art shows
 * or hides the controls; while playing, shown controls hide after CONTROLS_TIMEOUT_MS (message
 * HIDE_CONTROLS on handler). The queue button shows the controls and opens or closes the queue
 * (the more view).
 */
class AudioPlayerActivity : AppCompatActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking; every use here, receiver callbacks included, is on
     * the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMediaPlayerBinding.inflate(layoutInflater, null, false) }

    /**
     * Bound to the main looper, so a delayed HIDE_CONTROLS runs on the UI thread; returning true
     * marks every message handled, though only HIDE_CONTROLS does anything.
     */
    val handler: Handler? = Handler(Looper.getMainLooper()) { message ->
        if (message.what == HIDE_CONTROLS) showControls(false)
        true
    }

    /** As the service last said. */
    var isPlaying = false

    /** The playback service's player. */
    val mediaPlayer: MediaPlayer?
        get() = PlaybackService.current

    /**
     * What showControls last applied; the art tap flips it, and ACTION_PLAYING passes it back to
     * showControls so hidden controls stay hidden while shown ones get a fresh timer.
     */
    var controlsShown = true

    /** While the user drags the seek bar, the service's positions don't move it. */
    var seeking = false

    /**
     * The sheet opened by toggleMoreView; one dismissed another way stays here with isAdded false,
     * so the next toggle opens a fresh one.
     */
    private var queueSheet: MusicQueueBottomSheet? = null

    private val receiver = PlaybackReceiver()

    /**
     * Built from the extra on first use; a path such as /music/a.mp3 gives extension "mp3", that
     * path, and title "a".
     */
    private val song: AudioItem by lazy {
        val file = File(intent.getStringExtra(EXTRA_AUDIO).orEmpty())
        AudioItem(extension = file.extension).apply {
            path = file.path
            title = file.nameWithoutExtension
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews(binding)
        initListeners(binding)
        // A null state means first creation, so a recreation such as after rotation does not send
        // ACTION_TRACK again.
        if (savedInstanceState == null) {
            PlaybackService.command(this, AppConstants.ACTION_TRACK) {
                putStringArrayListExtra(PlaybackService.EXTRA_PATHS, arrayListOf(song.path!!))
                putExtra(PlaybackService.EXTRA_INDEX, 0)
            }
        }
    }

    private fun initViews(binding: ActivityMediaPlayerBinding) {
        binding.txtMusicTitle.text = song.title
        binding.txtMusicArtist.text = song.artist
        binding.imgQueue.visibility = View.VISIBLE
    }

    private fun initListeners(binding: ActivityMediaPlayerBinding) {
        binding.imgBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.imgShare.setOnClickListener { runFileTask(arrayListOf(song.path!!)) }
        // showControls(true) comes first so the controls stay up, with their hide timer restarted,
        // while the queue is opened or closed.
        binding.imgQueue.setOnClickListener { showControls(true); toggleMoreView() }
        binding.imgMusicThumbnail.setOnClickListener { showControls(!controlsShown) }
        binding.playPauseButton.setOnClickListener(PlayPauseClickListener())
        binding.imgPrevious.setOnClickListener(PreviousClickListener())
        binding.imgForward.setOnClickListener(ForwardClickListener())
        binding.imgForwardSec.setOnClickListener(ForwardSecondsClickListener())
        binding.imgBackSec.setOnClickListener(BackSecondsClickListener())
        binding.progressSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) binding.songCurrentProgress.text = TimeFormatter.formatDuration(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            // Releasing the thumb ends seeking and sends the chosen position, in the slider's
            // units, which match the service's duration.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                PlaybackService.command(this@AudioPlayerActivity, AppConstants.ACTION_PROGRESS) {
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
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out, so only this app's reach the
        // receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStop() {
        unregisterReceiver(receiver)
        handler?.removeMessages(HIDE_CONTROLS)
        super.onStop()
    }

    /**
     * Only a finishing activity sends ACTION_PAUSE; a destroy for a configuration change leaves
     * playback alone.
     */
    override fun onDestroy() {
        // Leaving the player stops the song.
        if (isFinishing) PlaybackService.command(this, AppConstants.ACTION_PAUSE)
        super.onDestroy()
    }

    /** Shows or hides the controls; shown while playing, they hide again after a while. */
    fun showControls(show: Boolean) {
        controlsShown = show
        val visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.controls.visibility = visibility
        binding.progressSlider.visibility = visibility
        // Removing before sending restarts the timer: shown at 0 ms while playing, the controls
        // hide at 4,000 ms unless shown again; when paused nothing is queued, so they stay.
        handler?.removeMessages(HIDE_CONTROLS)
        if (show && isPlaying) handler?.sendEmptyMessageDelayed(HIDE_CONTROLS, CONTROLS_TIMEOUT_MS)
    }

    /** Opens the queue sheet, or closes it when it is open. */
    fun toggleMoreView() {
        val open = queueSheet
        if (open != null && open.isAdded) {
            open.dismissAllowingStateLoss()
            queueSheet = null
        } else {
            // onItemClick lives on the companion, so it is set again before each open; a tap on an
            // item asks the service to play.
            MusicQueueBottomSheet.onItemClick = { PlaybackService.command(this, AppConstants.ACTION_PLAY) }
            queueSheet = MusicQueueBottomSheet.newInstance(arrayListOf(song)).also {
                it.show(supportFragmentManager, "queue")
            }
        }
    }

    private fun updateProgress(position: Long, duration: Long) {
        binding.progressSlider.max = duration.toInt()
        if (!seeking) {
            binding.progressSlider.progress = position.toInt()
            binding.songCurrentProgress.text = TimeFormatter.formatDuration(position)
        }
        binding.songTotalTime.text = TimeFormatter.formatDuration(duration)
    }

    private inner class PlaybackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                AppConstants.ACTION_PLAYING -> {
                    isPlaying = true
                    binding.playPauseButton.setDrawableFromRes(this@AudioPlayerActivity, R.drawable.ic_video_pause)
                    val duration = intent.getLongExtra(PlaybackService.EXTRA_DURATION, 0)
                    binding.progressSlider.max = duration.toInt()
                    binding.songTotalTime.text = TimeFormatter.formatDuration(duration)
                    // Reapplies the current visibility now that isPlaying is true, which arms the
                    // hide timer if the controls are shown.
                    showControls(controlsShown)
                }
                AppConstants.ACTION_PAUSED, AppConstants.ACTION_COMPLETED -> {
                    isPlaying = false
                    binding.playPauseButton.setDrawableFromRes(this@AudioPlayerActivity, R.drawable.ic_video_play)
                    // Forces the controls up; with isPlaying false no hide is queued, so they stay
                    // until playback resumes.
                    showControls(true)
                }
                AppConstants.ACTION_PROGRESS -> updateProgress(
                    intent.getLongExtra(PlaybackService.EXTRA_PROGRESS, 0),
                    intent.getLongExtra(PlaybackService.EXTRA_DURATION, 0),
                )
            }
        }
    }

    companion object {
        const val EXTRA_AUDIO = "audio_extra"
        const val HIDE_CONTROLS = 1
        const val CONTROLS_TIMEOUT_MS = 4_000L
    }
}
