package app.player

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.compress.task.AppConstants

/**
 * Plays the music player's queue with one MediaPlayer. It takes the AppConstants commands as
 * service intents and broadcasts where playback is (see AppConstants): playing, paused, the
 * queue completed, and the position every half second while playing.
 */
class PlaybackService : Service() {

    private val player = MediaPlayer()
    private val handler = Handler(Looper.getMainLooper())
    private var queue: List<String> = emptyList()
    private var index = 0
    private var prepared = false

    private val ticker = object : Runnable {
        override fun run() {
            if (prepared && player.isPlaying) {
                broadcastProgress()
                handler.postDelayed(this, TICK_MS)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        playing = false
        current = player
        player.setOnPreparedListener {
            prepared = true
            resume()
        }
        player.setOnCompletionListener {
            // The next song starts; after the last one the queue is done.
            if (index + 1 < queue.size) {
                load(index + 1)
            } else {
                playing = false
                handler.removeCallbacks(ticker)
                broadcastProgress()
                send(Intent(AppConstants.ACTION_COMPLETED).putExtra(EXTRA_INDEX, index))
            }
        }
        player.setOnSeekCompleteListener { broadcastProgress() }
        player.setOnErrorListener { _, _, _ ->
            prepared = false
            playing = false
            handler.removeCallbacks(ticker)
            send(Intent(AppConstants.ACTION_PAUSED))
            true
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            AppConstants.ACTION_TRACK -> {
                val paths = intent.getStringArrayListExtra(EXTRA_PATHS)
                if (paths != null) {
                    queue = paths
                    load(intent.getIntExtra(EXTRA_INDEX, 0))
                } else {
                    // Skipping past either end of the queue does nothing.
                    val target = index + intent.getIntExtra(EXTRA_SKIP, 0)
                    if (target in queue.indices && target != index) load(target)
                }
            }
            AppConstants.ACTION_PLAY -> if (prepared && !player.isPlaying) resume()
            AppConstants.ACTION_PAUSE -> if (prepared && player.isPlaying) {
                player.pause()
                playing = false
                handler.removeCallbacks(ticker)
                send(Intent(AppConstants.ACTION_PAUSED))
            }
            AppConstants.ACTION_PROGRESS -> if (prepared) {
                val target = if (intent.hasExtra(EXTRA_SEEK_BY)) {
                    player.currentPosition + intent.getLongExtra(EXTRA_SEEK_BY, 0)
                } else {
                    intent.getLongExtra(EXTRA_PROGRESS, 0)
                }
                val end = player.duration.toLong()
                player.seekTo(target.coerceAtLeast(0).let { if (end > 0) it.coerceAtMost(end) else it }.toInt())
            }
        }
        return START_NOT_STICKY
    }

    /** Prepares the song at position in the queue; it starts once prepared. */
    private fun load(position: Int) {
        val path = queue.getOrNull(position) ?: return
        index = position
        queuePaths = queue
        queueIndex = position
        prepared = false
        playing = false
        handler.removeCallbacks(ticker)
        player.reset()
        try {
            player.setDataSource(path)
            player.prepareAsync()
        } catch (e: Exception) {
            send(Intent(AppConstants.ACTION_PAUSED))
        }
    }

    private fun resume() {
        player.start()
        playing = true
        send(Intent(AppConstants.ACTION_PLAYING).putExtra(EXTRA_INDEX, index)
            .putExtra(EXTRA_DURATION, player.duration.toLong()))
        handler.removeCallbacks(ticker)
        handler.post(ticker)
    }

    private fun broadcastProgress() {
        send(Intent(AppConstants.ACTION_PROGRESS)
            .putExtra(EXTRA_PROGRESS, player.currentPosition.toLong())
            .putExtra(EXTRA_DURATION, player.duration.toLong()))
    }

    private fun send(intent: Intent) {
        sendBroadcast(intent.setPackage(packageName))
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        handler.removeCallbacks(ticker)
        if (current === player) current = null
        player.release()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_PATHS = "paths"
        const val EXTRA_INDEX = "index"
        const val EXTRA_SKIP = "skip"
        const val EXTRA_PROGRESS = "progress"
        const val EXTRA_SEEK_BY = "seek_by"
        const val EXTRA_DURATION = "duration"
        private const val TICK_MS = 500L

        /** Whether the service is playing now (the buttons without a screen of their own ask it). */
        @Volatile
        var playing = false
            private set

        /** The queue the service plays and the position of the song in it (for the screens without their own list). */
        var queuePaths: List<String> = emptyList()
            private set
        var queueIndex = 0
            private set

        /** The running service's player, for the screens' seek buttons; null while none runs. */
        var current: MediaPlayer? = null
            private set

        /** Sends a command (an AppConstants action) with its extras to the service. */
        fun command(context: Context, action: String, extras: Intent.() -> Unit = {}) {
            context.startService(Intent(context, PlaybackService::class.java).setAction(action).apply(extras))
        }
    }
}
