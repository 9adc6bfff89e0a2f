/*
 * Shows a floating overlay window that plays one video with a Media3 player. The constructor
 * inflates the layout and adds it to the window manager at once. After that, initPlayer builds the
 * player, bindViews wires the layout's buttons to it, and playMedia starts a given item. bindViews
 * and playMedia read the lateinit player, so initPlayer must run before them, and pausePlayback
 * changes the play/pause button, so it needs bindViews. The fullscreen button passes the current
 * item and position to FullScreenActivity through fields on that class.
 */
package app.thumbnail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.x_2
import androidx.media3.ui.PlayerView
import app.activity.FormatUtils
import app.audio.NextRenderersFactory
import app.audio.PlaylistManager
import app.cloud.MediaItem
import app.files.baseName
import app.callbacks2.PreferenceStore
import app.timer.PlaybackTimer
import app.util.EnumUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File
import kotlin.NoWhenBranchMatchedException

class PipController(private val context: Context) {

    lateinit var player: Player
    lateinit var trackSelector: o2.m_2
    private var mediaSession: x3.a0_2? = null
    /**
     * Receives this controller; initPlayer attaches it to the player as the last step.
     */
    val playerListener: PipPlayerListener = PipPlayerListener(this)
    private val scale = 1f
    private val playWhenReady = true
    var isPortrait = false
    lateinit var playerView: PlayerView
    lateinit var pipClose: ImageView
    lateinit var pipNextBtn: ImageView
    lateinit var pipPreviousBtn: ImageView
    lateinit var pipPlayPauseBtn: ImageView
    lateinit var pipFullScreen: ImageView
    var video: MediaItem? = null
    private var playerState: Int = 0
    private var playerErrorCode: Int = 0
    /**
     * Set only by loadFromIntent from the "currentPosition" extra, and 0 when that extra is
     * absent.
     */
    private var currentPosition: Long = 0

    val windowManager: WindowManager
    @SuppressLint("InflateParams")
    private val rootView: View
    var params: WindowManager.LayoutParams

    /**
     * Its uri is replaced on every playMedia call.
     */
    private val mediaStateHolder: PlaylistManager = PlaylistManager()
    private var timer: PlaybackTimer? = null
    private var loudnessEnhancer: LoudnessEnhancer? = null

    /**
     * The overlay becomes visible as soon as the controller is constructed; no separate show call
     * exists.
     */
    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootView = inflater.inflate(R.layout.layout_pic_in_pic, null)
        val width = FormatUtils.dpToPx(if (isPortrait) 165 else 300, context)
        val height = FormatUtils.dpToPx(if (isPortrait) 280 else 170, context)
        // From API 26 app overlays must use TYPE_APPLICATION_OVERLAY; older releases fall back to
        // TYPE_PHONE.
        val layoutType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }

        // NOT_FOCUSABLE leaves key input with the app underneath, NOT_TOUCH_MODAL lets touches
        // outside the window reach windows behind it, and LAYOUT_NO_LIMITS lets the window extend
        // past the screen edges.
        val layoutParams = WindowManager.LayoutParams(
            width,
            height,
            0,
            0,
            layoutType,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT
        )
        params = layoutParams
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        params.gravity = Gravity.TOP or Gravity.START
        // The size is replaced here by 250x200 dp. For example, on a 1080x1920 screen at density 3
        // that is 750x600 px, giving x = (1080-750)/2 = 165 and y = (1920-600)/2 = 660, so with
        // TOP|START gravity the window sits centred.
        params.width = (250 * dm.density).toInt()
        params.height = (200 * dm.density).toInt()
        params.x = (dm.widthPixels - params.width) / 2
        params.y = (dm.heightPixels - params.height) / 2
        // Adding an overlay of this type needs the draw-over-other-apps permission.
        windowManager.addView(rootView, params)

    }

    fun initPlayer() {
        val context = context
        val renderersFactory = NextRenderersFactory(context)
        renderersFactory.setEnableDecoderFallback(true)
        val decoderPriority = PreferenceStore.preferences.getString("decoder_priority", "PREFER_DEVICE")!!
        // The index from EnumUtils.ordinal is remapped: 0 becomes 1, 1 becomes 2 and 2 becomes 0,
        // and any other index throws NoWhenBranchMatchedException.
        renderersFactory.setExtensionRendererMode(
            when (EnumUtils.ordinal(
                if ((decoderPriority == "PREFER_DEVICE")) 1 else
                    if (decoderPriority == "PREFER_APP") 2 else 3
            )) {
                0 -> {
                    1
                }

                1 -> {
                    2
                }

                2 -> {
                    0
                }

                else -> throw NoWhenBranchMatchedException()
            }
        )
        val selector = o2.m_2(context)
        // The selector's current parameters are read while holding the monitor of selector.d. They
        // are then copied into a builder, two fields are replaced, and the result is handed back
        // through selector.n.
        val parameters = synchronized(selector.d) {
            selector.h
        }
        val parametersBuilder = o2.m_2.c_2.a_2(parameters)
        parametersBuilder.n = x_2.a_2.f(arrayOf(""))
        parametersBuilder.s = x_2.a_2.f(arrayOf(""))
        selector.n(o2.m_2.c_2(parametersBuilder))

        trackSelector = selector
        val builder = x1.l_2.b_2(context)
        // Every builder assignment is preceded by the same check on builder.v. v is set true only
        // after the last setting, just before the builder is passed to x1.q0_2.
        t1.a_2.f(!builder.v)
        builder.c = x1.o_2(renderersFactory)
        t1.a_2.f(!builder.v)
        builder.e = x1.p_2(trackSelector)
        val audioAttributes = androidx.media3.common.b_2(3, 0, 1, 1, 0)
        t1.a_2.f(!builder.v)
        builder.j = audioAttributes
        builder.k = true
        t1.a_2.f(!builder.v)
        builder.l = true
        t1.a_2.f(!builder.v)
        builder.v = true
        player = x1.q0_2(builder)

        // If creating the session or the LoudnessEnhancer throws, the stack trace is printed and
        // setup continues, so the listener below is still attached.
        try {
            if (player.B()) {
                val player = player
                mediaSession = x3.a0_2(
                    context, "", player, ig.r0_2.e,
                    x3.y_2(),
                    Bundle.EMPTY,
                    x3.a_2(x3.c4_2())
                )
            }
            val audioSessionId: Int
            val player = player
            // Players that are not x1.l_2 get audio session id 0.
            audioSessionId = if (player is x1.l_2) {
                player.audioSessionId
            } else {
                0
            }
            // Releasing any earlier enhancer first means a repeated initPlayer call does not leave
            // the old one open.
            loudnessEnhancer?.release()
            loudnessEnhancer = LoudnessEnhancer(audioSessionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        player.addListener(playerListener)
    }

    /**
     * Must run after initPlayer, because it reads the lateinit player.
     */
    fun bindViews() {
        playerView = rootView.findViewById(R.id.pipPlayer)
        pipClose = rootView.findViewById(R.id.pipClose)
        pipNextBtn = rootView.findViewById(R.id.pipNextBtn)
        pipPreviousBtn = rootView.findViewById(R.id.pipPreviousBtn)
        pipPlayPauseBtn = rootView.findViewById(R.id.pipPlayPauseBtn)
        pipFullScreen = rootView.findViewById(R.id.pipFullScreeen)
        playerView.setShowBuffering(2)
        // Set the player to the PlayerView
        playerView.setPlayer(player)
        // The controls hide after 2000 ms, that is, 2 seconds without interaction.
        playerView.setControllerShowTimeoutMs(2000)
        // Close only hides the root view and stops the player; the overlay stays added to the
        // window manager.
        pipClose.setOnClickListener {
            rootView.visibility = View.GONE
            player.stop()
        }
        pipNextBtn.setOnClickListener {

        }
        pipPreviousBtn.setOnClickListener {

        }


        // The button icon follows the new state: pause while playing, play while paused.
        pipPlayPauseBtn.setOnClickListener {
            if (player.isPlaying) {
                pausePlayback()
            } else {
                player.play()
                pipPlayPauseBtn.setImageResource(R.drawable.ic_pause)
            }
        }
        pipFullScreen.setOnClickListener {
            // The position is read before player.stop() at the end of this handler.
            FullScreenActivity.currentMedia = video
            FullScreenActivity.startPosition = player.currentPosition
            val i = Intent(context, FullScreenActivity::class.java)
            i.addCategory(Intent.CATEGORY_HOME)
            // NEW_TASK is needed because the context here need not be an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(i)
            player.stop()
        }


    }

    fun pausePlayback() {
        player.pause()
        pipPlayPauseBtn.setImageResource(R.drawable.ic_play)
    }

    /**
     * this.video and mediaStateHolder.uri are updated before the path is read, so a null path
     * throws NullPointerException after those two fields have already changed.
     */
    fun playMedia(video: MediaItem) {

        this.video = video
        mediaStateHolder.uri = video
        val builder = androidx.media3.common.l_2.b_2()
        builder.a = video.path!!
        // The same path string is used as the builder's text value and, parsed, as its Uri.
        builder.b = Uri.parse(video.path!!)
        val item = builder.a()
        val slideshowItem = androidx.media3.common.l_2.b_2(item).a()

        // C.TIME_UNSET gives the item's default start position. With playWhenReady true, playback
        // begins once the player is ready.
        player.setMediaItem(slideshowItem, C.TIME_UNSET)
        player.setPlayWhenReady(playWhenReady)
        player.e()

    }

    /**
     * Only fills video and currentPosition; nothing is played until playMedia is called.
     */
    fun loadFromIntent(intent: Intent) {
        // Throws if the "video_extra" extra is missing. For a file that does not exist, length()
        // and lastModified() both return 0.
        val videoPath = intent.getStringExtra("video_extra")!!
        val file = File(videoPath)
        val item =
            MediaItem().apply {
                displayName = file.baseName()
                size = file.length()
                dateModified = file.lastModified()
                path = videoPath
            }
        video = (item)
        currentPosition = intent.getLongExtra("currentPosition", 0)
        Log.d("TAG", "settingData: $video $currentPosition")

    }
}
