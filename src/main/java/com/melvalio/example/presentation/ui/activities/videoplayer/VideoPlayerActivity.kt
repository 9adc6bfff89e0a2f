package com.melvalio.example.presentation.ui.activities.videoplayer

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import app.audio.NextRenderersFactory
import app.audio.PlaylistManager
import app.binding.MediaPlayerBinding
import app.cloud.MediaItem
import app.compress.task.DocumentMimeTypes
import app.model.FileCategory
import app.videoplayer.AudioTrackSelectionLambda
import app.videoplayer.LoadMediaFileCoroutine
import app.videoplayer.PlayerEventListener
import app.videoplayer.SeekTimeBarListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Plays the video at the path under "video_extra" with media3, from "currentPosition" (ms) if
 * given, then the next videos of its folder; the display mode and orientation follow the video,
 * and an audio track can be picked where there are several.
 */
class VideoPlayerActivity : AppCompatActivity() {

    lateinit var binding: MediaPlayerBinding

    fun binding(): MediaPlayerBinding = binding

    var player: ExoPlayer? = null
    var mediaItem: MediaItem? = null
    val playlistManager = PlaylistManager()

    /** Where to start once the player is ready (0: from the beginning). */
    var resumePosition = 0L
    var isReady = false
    var isBuffering = false
    var wasPlaying = false
    var wasPlayingBeforeScrub = false
    var isScrubbing = false
    var scrubBasePosition = -1L
    var scrubStartPosition = 0L
    var keepControlsVisible = false
    var needsTrackSelection = true
    var videoSize: VideoSize = VideoSize.UNKNOWN
    var displayMode = DisplayMode.FIT
    var scaleMode = DisplayMode.FIT.resizeMode
    var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MediaPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val path = intent.getStringExtra("video_extra")
        if (path == null) {
            finish()
            return
        }
        resumePosition = intent.getLongExtra("currentPosition", 0L)
        val file = File(path)
        playlistManager.items = folderVideos(file)
        playlistManager.uri = file.absolutePath
        lifecycleScope.launch(Dispatchers.IO) { LoadMediaFileCoroutine(this@VideoPlayerActivity, file, binding).run() }
    }

    /** The videos of the file's folder by name: the playlist. */
    private fun folderVideos(file: File): List<MediaItem> =
        (file.absoluteFile.parentFile?.listFiles() ?: arrayOf(file))
            .filter { f -> f.isFile && DocumentMimeTypes.videoExtensions().any { f.name.endsWith(it, true) } }
            .sortedBy { it.name.lowercase() }
            .map { f ->
                MediaItem(f.extension).apply {
                    title = f.nameWithoutExtension
                    path = f.absolutePath
                    size = f.length()
                    dateModified = f.lastModified() / 1000
                    type = FileCategory.VIDEO
                }
            }

    fun initializePlayer() {
        if (player != null) return
        val renderers = NextRenderersFactory(this)
        renderers.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        renderers.setEnableDecoderFallback(true)
        player = ExoPlayer.Builder(this, renderers).build()
    }

    fun setupPlayerListeners() {
        player?.addListener(PlayerEventListener(this))
        binding.playerView.findViewById<DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress)
            ?.addListener(SeekTimeBarListener(this))
    }

    /** Puts the item in the player and starts it. */
    fun bindMediaItem(item: MediaItem) {
        val path = item.path ?: return
        playlistManager.uri = File(path).absolutePath
        binding.titleText.text = item.title
        binding.subtitleText.text = playlistManager.pendingItem?.let { "Next: ${it.title}" } ?: ""
        isReady = false
        needsTrackSelection = true
        player?.apply {
            setMediaItem(androidx.media3.common.MediaItem.fromUri(Uri.fromFile(File(path))))
            prepare()
            playWhenReady = true
        }
    }

    /** Plays another item of the playlist from its start. */
    fun playMedia(item: MediaItem) {
        mediaItem = item
        resumePosition = 0L
        bindMediaItem(item)
    }

    /** Goes to position, by default where the last scrub left off, and hides the scrub time. */
    fun seekTo(position: Long = scrubStartPosition) {
        player?.seekTo(position)
        binding.zoomIndicator.visibility = View.GONE
    }

    /** Follows the scrubber while it moves. */
    fun updateScrubPosition(position: Long) {
        scrubStartPosition = position
        player?.seekTo(position)
    }

    /** Shows where a scrub goes and how far, as "01:20 [+00:30]". */
    fun showScrubTime(time: String, delta: String) {
        binding.zoomText.text = "$time $delta"
        binding.zoomIndicator.visibility = View.VISIBLE
    }

    /** Turns the screen to the video's shape: portrait videos upright, others on their side. */
    fun updateOrientation(portrait: Boolean) {
        if (videoSize.width == 0 || videoSize.height == 0) return
        requestedOrientation = if (portrait) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    fun applyScaleMode(mode: Int, showHint: Boolean) {
        scaleMode = mode
        binding.playerView.resizeMode = mode
        if (showHint) {
            binding.zoomText.text = displayMode.name
            binding.zoomIndicator.visibility = View.VISIBLE
        }
    }

    fun setDisplayMode(mode: DisplayMode, showHint: Boolean) {
        displayMode = mode
        applyScaleMode(mode.resizeMode, showHint)
    }

    /** The audio tracks of the video, by label or language; several make the choice worth offering. */
    fun audioTrackNames(): List<String> =
        player?.currentTracks?.groups.orEmpty().filter { it.type == C.TRACK_TYPE_AUDIO }.mapIndexed { i, group ->
            group.getTrackFormat(0).let { it.label ?: it.language ?: "Track ${i + 1}" }
        }

    /** Offers the audio tracks in a dialog; the pick (or "Off") goes to the player. */
    fun showAudioTracks() {
        val names = audioTrackNames()
        val choose = AudioTrackSelectionLambda(this)
        MaterialAlertDialogBuilder(this)
            .setItems((names + "Off").toTypedArray()) { _, which -> choose(if (which < names.size) which else -1) }
            .show()
    }

    override fun onPause() {
        super.onPause()
        player?.let { wasPlaying = it.isPlaying; it.pause() }
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }
}
