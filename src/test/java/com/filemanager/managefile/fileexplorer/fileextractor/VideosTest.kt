package com.filemanager.managefile.fileexplorer.fileextractor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import android.os.SystemClock
import android.view.MotionEvent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.Player
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VideosTest {

    private fun storage(): File = Device.mountStorage().also { it.listFiles()?.forEach { f -> f.deleteRecursively() } }

    private var launched: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** Ends the app, so that its lists get no late loader results (and layouts) in the next test. */
    @org.junit.After
    fun closeTheApp() {
        launched?.pause()?.stop()?.destroy()
    }

    private fun openVideos(root: File): Pair<MainActivity, MediaFragment> {
        MediaFragment.actionMode = null // a new app process starts without a selection bar
        MediaIndex.install(root)
        Device.returningUser()
        val activity = Device.launch().also { launched = it }.get()
        Device.passSplash()
        activity.findViewById<View>(R.id.btnVideos).performClick()
        Device.settle { (Device.screen(activity) as? MediaFragment)?.binding?.viewPager?.adapter != null }
        return activity to Device.screen(activity) as MediaFragment
    }

    private fun names(page: AllMediaFolderFragment): List<String> {
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txtVideoName)?.text?.toString() }
    }

    /** Home's videos button lists every video in the saved grid, a tab per folder with its count; a folder's tab holds its videos. */
    @Test
    fun allVideosAndFolderTabs() {
        val root = storage()
        File(root, "Movies").mkdirs()
        File(root, "Movies/trip.mp4").writeBytes(ByteArray(64))
        File(root, "Movies/party.mp4").writeBytes(ByteArray(64))
        File(root, "WhatsApp/Video").mkdirs()
        File(root, "WhatsApp/Video/clip.mp4").writeBytes(ByteArray(64))
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("view_mode", "GRID").putString("grid_columns", "COLUMN_2").commit()

        val (activity, videos) = openVideos(root)
        val all = videos.folderPagerAdapter!!.getFragmentAt(0) as AllMediaFolderFragment
        Device.settle { names(all).size == 3 }

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("All (3)", "Movies (2)", "Video (1)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("clip.mp4", "party.mp4", "trip.mp4"), names(all))
        assertEquals(2, (all.requireView().findViewById<RecyclerView>(R.id.list).layoutManager as GridLayoutManager).spanCount)

        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val movies = videos.folderPagerAdapter!!.getFragmentAt(1) as AllMediaFolderFragment
        Device.settle { movies.view != null && names(movies).size == 2 }
        assertEquals(listOf("party.mp4", "trip.mp4"), names(movies))
    }

    /**
     * A folder opens to its own list (DetailVideoFragment, sharing the videos screen's view model
     * through video_nav_graph): titled with the folder, in the saved sort and grid size; a tap
     * plays the video, the arrow goes back. Nothing in the app's code navigates there, so the test
     * takes that step by the destination's id.
     */
    @Test
    fun folderOpensToItsList() {
        val root = storage()
        for (name in listOf("Movies/party.mp4", "Movies/trip.mp4", "Clips/clip.mp4")) File(root, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("view_mode", "GRID").putString("grid_columns", "COLUMN_3").putInt("video_sort_by", 0).putInt("video_sort_order", 1).commit()
        val (activity, videos) = openVideos(root)
        Device.settle { videos.viewModel.groupedVideos.value?.size == 2 }

        videos.viewModel.selectedGroup = "Movies"
        androidx.navigation.fragment.NavHostFragment.findNavController(videos).navigate(R.id.detailVideoFragment)
        Device.settle { Device.screen(activity) is com.melvalio.example.presentation.media.detail.DetailVideoFragment }
        val detail = Device.screen(activity) as com.melvalio.example.presentation.media.detail.DetailVideoFragment
        assertTrue(detail.getMediaViewModel() === videos.viewModel)
        assertEquals("Movies", activity.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.detailVideoToolbar).title)
        val list = activity.findViewById<RecyclerView>(R.id.detailVideosRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("trip.mp4", "party.mp4"), rows.map { it.findViewById<TextView>(R.id.txtVideoName).text.toString() })
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)

        rows[1].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
        assertEquals(File(root, "Movies/party.mp4").path, started.getStringExtra("video_extra"))

        val toolbar = activity.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.detailVideoToolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        Device.settle { Device.screen(activity) is MediaFragment }
        assertTrue(Device.screen(activity) is MediaFragment)
    }

    /** Scrolled down, a page shows the scroll-up card; tapping it brings the list back to the top and hides the card. */
    @Test
    fun scrollUpCardReturnsToTheTop() {
        val root = storage()
        File(root, "Movies").mkdirs()
        for (i in 10..49) File(root, "Movies/v$i.mp4").writeBytes(ByteArray(64))
        val (_, videos) = openVideos(root)
        val all = videos.folderPagerAdapter!!.getFragmentAt(0) as AllMediaFolderFragment
        Device.settle { names(all).isNotEmpty() }
        val list = all.requireView().findViewById<RecyclerView>(R.id.list)
        val card = all.requireView().findViewById<View>(R.id.card)
        list.scrollBy(0, 3000)
        assertEquals(View.VISIBLE, card.visibility)
        assertTrue((list.layoutManager as GridLayoutManager).findFirstVisibleItemPosition() > 0)
        card.performClick()
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        assertEquals(0, (list.layoutManager as GridLayoutManager).findFirstVisibleItemPosition())
        assertEquals(View.GONE, card.visibility)
    }

    /** Taps the row of the list whose name is text, as a finger would. */
    private fun tap(page: AllMediaFolderFragment, text: String) {
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtVideoName)?.text == text }
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val now = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun playing(player: VideoPlayerActivity): String? =
        player.player?.currentMediaItem?.localConfiguration?.uri?.lastPathSegment

    /**
     * The list shows each video's date. A tap on a video plays it in the player with its folder as
     * the playlist: it starts, pauses and plays again from the controls; a file it cannot play
     * shows the error, and closing the error goes on to the next video.
     */
    @Test
    fun tapPlaysTheVideoThenTheNext() {
        val root = storage()
        File(root, "Movies").mkdirs()
        File(root, "Movies/a_trip.mp4").apply { writeBytes(ByteArray(64)); setLastModified(1_710_072_000_000L) } // 10 March 2024, noon UTC
        File(root, "Movies/b_party.mp4").writeBytes(ByteArray(64))

        val (activity, videos) = openVideos(root)
        val all = videos.folderPagerAdapter!!.getFragmentAt(0) as AllMediaFolderFragment
        Device.settle { names(all).size == 2 }
        val list = all.requireView().findViewById<RecyclerView>(R.id.list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.txtVideoName)?.text == "a_trip.mp4" }
        assertEquals("10/03/2024", row.findViewById<TextView>(R.id.imgVideoDate).text.toString())
        tap(all, "a_trip.mp4")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
        assertEquals(File(root, "Movies/a_trip.mp4").path, started.getStringExtra("video_extra"))

        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, started).setup().get()
        Device.settle { player.player != null }
        assertEquals("a_trip.mp4", playing(player))
        assertEquals("a_trip", player.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Next: b_party", player.findViewById<TextView>(R.id.subtitleText).text.toString())
        assertTrue(player.player!!.playWhenReady)

        // Play/pause toggles while the player has no error yet (media3 reports the bad file in the
        // background, at a time the test can't choose).
        if (player.player!!.playerError == null) {
            player.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause).performClick()
            assertFalse(player.player!!.playWhenReady)
            player.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause).performClick()
            assertTrue(player.player!!.playWhenReady)
        }

        // The test files hold no real video: media3 reports the error.
        Device.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(player.getString(R.string.error_playing_video), error.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Device.settle { playing(player) == "b_party.mp4" }
        assertEquals("b_party.mp4", playing(player))
        assertEquals("b_party", player.findViewById<TextView>(R.id.titleText).text.toString())
    }

    /**
     * The player on a real media file (a minute of sound media3 plays here), started at position,
     * paused by the test once ready (the device's sound output takes the sound faster than real
     * time, so it may have run on by then).
     */
    private fun playReal(position: Long = 0L): VideoPlayerActivity {
        val video = Device.writeSound(File(storage(), "Movies/clip.mp4"), 60)
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java)
            .putExtra("video_extra", video.path).putExtra("currentPosition", position)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        Device.settle { player.isReady }
        player.player!!.pause()
        assertEquals(Uri.fromFile(video), player.player!!.currentMediaItem!!.localConfiguration!!.uri)
        return player
    }

    /** The player started with a position (currentPosition) goes there once the video is ready. */
    @Test
    fun playerResumesFromTheGivenPosition() {
        val player = playReal(42_000L)
        assertEquals(0L, player.resumePosition) // taken: the ready player was sent there
        assertTrue(player.player!!.currentPosition >= 42_000L)
    }

    /** Dragging the controls' time bar to its middle, paused, leaves the video there; the scrub time goes. */
    @Test
    fun scrubbingTheTimeBarSeeks() {
        val player = playReal()
        player.binding.playerView.showController()
        val root = player.binding.root
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bar = player.findViewById<View>(androidx.media3.ui.R.id.exo_progress)
        val y = bar.height / 2f
        val now = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0.2f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 0.5f)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.width * x, y, 0))
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(player.player!!.currentPosition in 20_000L..40_000L)
        assertFalse(player.player!!.playWhenReady)
        assertEquals(View.GONE, player.binding.zoomIndicator.visibility)
    }

    /** An upright video turns the screen upright, a wide one on its side; the mode button goes fit, fill, zoom. */
    @Test
    fun orientationAndScaleModeFollowTheVideo() {
        val player = playReal()
        val events = app.videoplayer.PlayerEventListener(player)
        events.onVideoSizeChanged(androidx.media3.common.VideoSize(720, 1280))
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.requestedOrientation)
        events.onVideoSizeChanged(androidx.media3.common.VideoSize(1280, 720))
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.requestedOrientation)

        val modeButton = app.filelist3.MultiActionClickListener(player, 2)
        modeButton.onClick(null)
        assertEquals(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL, player.binding.playerView.resizeMode)
        assertEquals("FILL", player.binding.zoomText.text.toString())
        modeButton.onClick(null)
        assertEquals(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM, player.binding.playerView.resizeMode)
        events.onVideoSizeChanged(androidx.media3.common.VideoSize(640, 480))
        assertEquals(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM, player.binding.playerView.resizeMode)
    }

    /** The audio-track choice lists the video's tracks and "Off": Off silences the audio, a track brings it back. */
    @Test
    fun audioTrackChoice() {
        val player = playReal()
        val pick = { label: String ->
            player.showAudioTracks()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            val labels = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
            list.performItemClick(null, labels.indexOf(label), 0)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            labels
        }
        assertEquals(listOf("Track 1", "Off"), pick("Off"))
        assertTrue(androidx.media3.common.C.TRACK_TYPE_AUDIO in player.player!!.trackSelectionParameters.disabledTrackTypes)
        pick("Track 1")
        assertFalse(androidx.media3.common.C.TRACK_TYPE_AUDIO in player.player!!.trackSelectionParameters.disabledTrackTypes)
        assertEquals(1, player.player!!.trackSelectionParameters.overrides.size)
    }

    private fun longPress(page: AllMediaFolderFragment, text: String) {
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtVideoName)?.text == text }
        Device.longPressRow(list, list.getChildAdapterPosition(row))
    }

    private fun confirmYes() {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
    }

    /** Long press selects a video; the bar's trash moves it into the trash, delete removes another, share sends the rest. */
    @Test
    @org.robolectric.annotation.Config(shadows = [CompletingMediaScanner::class])
    fun selectionBarTrashesDeletesAndShares() {
        val root = storage()
        File(root, "Movies").mkdirs()
        for (name in listOf("trip.mp4", "party.mp4", "clip.mp4")) File(root, "Movies/$name").writeBytes(ByteArray(64))
        val (activity, videos) = openVideos(root)
        val all = videos.folderPagerAdapter!!.getFragmentAt(0) as AllMediaFolderFragment
        Device.settle { names(all).size == 3 }
        val bar = activity.findViewById<View>(R.id.videoMenuLayout)
        assertEquals(View.GONE, bar.visibility)

        longPress(all, "party.mp4")
        assertEquals(View.VISIBLE, bar.visibility)
        bar.findViewById<View>(R.id.txtTrash).performClick()
        confirmYes()
        Device.settle { names(all) == listOf("clip.mp4", "trip.mp4") && bar.visibility == View.GONE }
        assertFalse(File(root, "Movies/party.mp4").exists())
        assertEquals(listOf(".party.mp4"), File(root, "File Manager/.Trash").list()!!.filter { it != ".nomedia" })
        assertEquals(listOf("clip.mp4", "trip.mp4"), names(all))
        assertEquals(View.GONE, bar.visibility)

        longPress(all, "trip.mp4")
        bar.findViewById<View>(R.id.txtDelete).performClick()
        confirmYes()
        Device.settle { names(all) == listOf("clip.mp4") }
        assertFalse(File(root, "Movies/trip.mp4").exists())
        assertEquals(listOf("clip.mp4"), names(all))

        longPress(all, "clip.mp4")
        bar.findViewById<View>(R.id.txtShare).performClick()
        Device.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        val send = started.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java) ?: started
        assertEquals(android.content.Intent.ACTION_SEND, send.action)
    }

    /** The bar's zip, once confirmed, writes the selected video into an archive at the storage root; the selection ends. */
    @Test
    fun selectionBarZipsTheSelection() {
        val root = storage()
        File(root, "Movies").mkdirs()
        File(root, "Movies/trip.mp4").writeBytes(ByteArray(64))
        val (activity, videos) = openVideos(root)
        val all = videos.folderPagerAdapter!!.getFragmentAt(0) as AllMediaFolderFragment
        Device.settle { names(all).size == 1 }
        longPress(all, "trip.mp4")
        activity.findViewById<View>(R.id.txtZip).performClick()
        confirmYes()
        val bar = activity.findViewById<View>(R.id.videoMenuLayout)
        Device.settle { root.listFiles()!!.any { it.extension == "zip" && runCatching { java.util.zip.ZipFile(it).close() }.isSuccess } && bar.visibility == View.GONE }
        val zip = root.listFiles()!!.single { it.extension == "zip" }
        assertEquals(listOf("trip.mp4"), java.util.zip.ZipFile(zip).use { z -> z.entries().toList().map { it.name } })
        assertEquals(View.GONE, bar.visibility)
    }

    /** The bar's move opens the copy/move picker with the selection; pasted into a folder of internal storage, the video moves there. */
    @Test
    fun selectionBarMovesIntoAFolder() {
        val root = storage()
        File(root, "Movies").mkdirs()
        File(root, "Backup").mkdirs()
        File(root, "Movies/trip.mp4").writeBytes(ByteArray(64))
        val (activity, videos) = openVideos(root)
        val all = videos.folderPagerAdapter!!.getFragmentAt(0) as AllMediaFolderFragment
        Device.settle { names(all).size == 1 }
        longPress(all, "trip.mp4")
        activity.findViewById<View>(R.id.txtMove).performClick()
        Device.pasteInto(activity, "Backup")
        Device.settle { File(root, "Backup/trip.mp4").exists() && !File(root, "Movies/trip.mp4").exists() }
        assertTrue(File(root, "Backup/trip.mp4").exists())
        assertFalse(File(root, "Movies/trip.mp4").exists())
    }

    private fun selectTrip(): Pair<File, MainActivity> {
        val root = storage()
        File(root, "Movies").mkdirs()
        File(root, "Movies/trip.mp4").writeBytes(ByteArray(64))
        File(root, "Movies/party.mp4").writeBytes(ByteArray(64))
        val (activity, videos) = openVideos(root)
        val all = videos.folderPagerAdapter!!.getFragmentAt(0) as AllMediaFolderFragment
        Device.settle { names(all).size == 2 }
        longPress(all, "trip.mp4")
        return root to activity
    }

    /** With a selection open, back ends it and the videos screen stays; back again leaves it. */
    @Test
    fun backEndsTheSelectionThenLeaves() {
        val (_, activity) = selectTrip()
        val videos = Device.screen(activity)
        val bar = activity.findViewById<View>(R.id.videoMenuLayout)
        assertTrue(MediaFragment.actionMode != null && bar.visibility == View.VISIBLE)
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { bar.visibility == View.GONE }
        assertTrue(MediaFragment.actionMode == null && bar.visibility == View.GONE && Device.screen(activity) === videos)
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { Device.screen(activity) !is MediaFragment }
        assertFalse(Device.screen(activity) is MediaFragment)
    }

    /** The bar's details show the selected video's name. */
    @Test
    fun selectionBarDetails() {
        val (_, activity) = selectTrip()
        activity.findViewById<View>(R.id.txtBarDetail).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        Device.settle { dialog.findViewById<TextView>(R.id.tvFileName).text.isNotEmpty() }
        assertEquals("trip.mp4", dialog.findViewById<TextView>(R.id.tvFileName).text.toString())
        dialog.dismiss() // the dialog's static selection is cleared as it goes
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The bar's safe folder, confirmed, takes the video out of its folder; the selection ends. */
    @Test
    fun selectionBarSafeFolder() {
        val (root, activity) = selectTrip()
        activity.findViewById<View>(R.id.txtBarSafe).performClick()
        confirmYes()
        val bar = activity.findViewById<View>(R.id.videoMenuLayout)
        Device.settle { !File(root, "Movies/trip.mp4").exists() && bar.visibility == View.GONE }
        assertTrue(!File(root, "Movies/trip.mp4").exists())
        assertTrue(File(root, "Movies/party.mp4").exists())
    }

    /** The bar's rename: an empty name keeps the dialog open with its error; a name renames, its extension kept. */
    @Test
    fun selectionBarRename() {
        val (root, activity) = selectTrip()
        activity.findViewById<View>(R.id.txtBarRename).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<android.widget.EditText>(R.id.actionNewPlaylist)!!.setText("")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.file_name_can_t_be_empty),
            dialog.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.actionNewPlaylistContainer)!!.error.toString())
        dialog.findViewById<android.widget.EditText>(R.id.actionNewPlaylist)!!.setText("holiday")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Device.settle { File(root, "Movies/holiday.mp4").exists() }
        assertTrue(File(root, "Movies/holiday.mp4").exists())
        assertTrue(!File(root, "Movies/trip.mp4").exists())
        assertTrue(!dialog.isShowing)
    }
}
