/*
 * Robolectric tests of the audio screens reached from home. home() lays out three songs of 2048,
 * 1024 and 512 bytes in Music and Podcasts and launches as a returning user. openAudios taps the
 * home button and waits, and page switches the pager and returns that page's list. The tests check
 * the title and folder lists, playback in MusicPlayerFragment, and the selection bar's trash,
 * delete, share, zip and move. Steps that start background work are followed by
 * Device.runServices, a looper idle or Device.settle before anything is asserted.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment
import com.melvalio.example.presentation.musicplayer.MusicPlayerFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlinx.coroutines.flow.first
import java.time.Duration

/**
 * The 1000dp height gives the lists room to lay out all their rows, so texts and row indexes reach
 * every one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AudiosTest {

    /**
     * Set by home(). Tests use it to mark songs playable and to check files on disk.
     */
    private lateinit var root: File

    /** Home of a returning user whose storage holds three songs in two folders. */
    private fun home(): MainActivity {
        // The storage root is emptied first, so only the three songs written below appear in the
        // lists.
        root = Device.mountStorage().also { r -> r.listFiles()?.forEach { it.deleteRecursively() } }
        File(root, "Music").mkdirs()
        File(root, "Music/Blue Moon.mp3").writeBytes(ByteArray(2048))
        File(root, "Music/Autumn.mp3").writeBytes(ByteArray(1024))
        File(root, "Podcasts").mkdirs()
        File(root, "Podcasts/Talk.mp3").writeBytes(ByteArray(512))
        // MediaIndex is given the root after the files exist, so the songs written above are there
        // when it is installed.
        MediaIndex.install(root)
        Device.returningUser()
        // The splash is passed only after launch, before any home button is used.
        val activity = Device.launch().get()
        Device.passSplash()
        return activity
    }

    private fun openAudios(activity: MainActivity): AudiosFragment {
        activity.findViewById<android.view.View>(R.id.btnAudios).performClick()
        // Fifty rounds of a 20 ms real sleep and 100 ms of looper time. This gives background
        // loading about one second of real time and five seconds of clock to post its results.
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        return Device.screen(activity) as AudiosFragment
    }

    /**
     * Sets the pager first, so the page's fragment exists before getFragmentAt is read.
     */
    private fun page(audios: AudiosFragment, index: Int): RecyclerView {
        audios.binding!!.viewPager.currentItem = index
        shadowOf(Looper.getMainLooper()).idle()
        return (audios.pagerAdapter!!.getFragmentAt(index) as AllAudioFolderFragment).binding!!.recyclerView
    }

    /**
     * Row order on the title page is A(0), Autumn(1), B(2), Blue Moon(3), T(4), Talk(5). The other
     * tests rely on these indexes.
     */
    @Test
    fun songsByTitleAndByFolder() {
        val audios = openAudios(home())
        // Texts with a slash, which the comment calls the dates, are dropped; the rest is headers,
        // titles and sizes. For example, 1024 bytes shows as "1 kB".
        val all = page(audios, 0)
        // Headers and songs, each song with its size and date.
        assertEquals(
            listOf("A", "Autumn", "1 kB", "B", "Blue Moon", "2 kB", "T", "Talk", "512 B"),
            Device.texts(all).filter { !it.contains('/') },
        )

        val folders = page(audios, 1)
        // Each folder row gives its name and its song count: Music holds 2 songs and Podcasts 1.
        assertEquals(listOf("Music", "2 songs", "Podcasts", "1 song"), Device.texts(folders))
        Device.tapRow(folders, 0)
        // Tapping row 0 opens Music, so only its two songs appear, in title order. Talk is absent.
        assertEquals(listOf("Autumn", "Blue Moon"), Device.texts(folders).filter { it == "Autumn" || it == "Blue Moon" || it == "Talk" })

        // Back from the folder's songs returns to the folder list and stays on AudiosFragment.
        audios.requireActivity().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Music", "2 songs", "Podcasts", "1 song"), Device.texts(folders))
        assertTrue(Device.screen(audios.requireActivity() as MainActivity) is AudiosFragment)
    }

    /**
     * The player's state is checked through the drawable resource the button was created from.
     */
    private fun icon(player: MusicPlayerFragment) =
        shadowOf(player.binding!!.playPauseButton.drawable).createdFromResId

    @Test
    fun aTappedSongPlaysThroughThePlaybackService() {
        val activity = home()
        for (song in listOf("Music/Autumn.mp3", "Music/Blue Moon.mp3", "Podcasts/Talk.mp3")) {
            // All three songs get a length of 180000 ms, which the player shows as "03:00".
            Device.playable(File(root, song), 180_000)
        }
        val all = page(openAudios(activity), 0)
        // Row 3 is Blue Moon, so the queue is the title list with Blue Moon second.
        Device.tapRow(all, 3)

        val player = Device.screen(activity) as MusicPlayerFragment
        val screen = player.binding!!
        assertEquals("Blue Moon", screen.txtMusicTitle.text.toString())
        Device.runServices()
        assertTrue(player.isPlaying)
        assertEquals(R.drawable.ic_video_pause, icon(player))
        assertEquals("03:00", screen.songTotalTime.text.toString())

        screen.playPauseButton.performClick()
        Device.runServices()
        assertFalse(player.isPlaying)
        assertEquals(R.drawable.ic_video_play, icon(player))

        // From paused at zero, the forward skip lands at 10 s. The slider holds milliseconds, so
        // 10000 divided by 1000 gives 10.
        screen.imgForwardSec.performClick()
        Device.runServices()
        assertEquals("00:10", screen.songCurrentProgress.text.toString())
        assertEquals(10, screen.progressSlider.progress / 1000)
        // Back from 10 s shows 00:00.
        screen.imgBackSec.performClick()
        Device.runServices()
        assertEquals("00:00", screen.songCurrentProgress.text.toString())

        // The queue is the list tapped in: Autumn, Blue Moon, Talk.
        screen.imgForward.performClick()
        Device.runServices()
        assertEquals("Talk", screen.txtMusicTitle.text.toString())
        assertTrue(player.isPlaying)
        // Next on the last song keeps Talk, because the queue does not wrap.
        screen.imgForward.performClick()
        Device.runServices()
        assertEquals("Talk", screen.txtMusicTitle.text.toString())

        // The last song plays out and the queue ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181))
        assertFalse(player.isPlaying)
        assertEquals("03:00", screen.songCurrentProgress.text.toString())

        // Previous after the end goes back to Blue Moon, one before Talk, and plays it.
        screen.imgPrevious.performClick()
        Device.runServices()
        assertEquals("Blue Moon", screen.txtMusicTitle.text.toString())
        assertTrue(player.isPlaying)
    }

    /** A song the device can't play: the service says paused, and the player shows play. */
    @Test
    fun anUnplayableSongLeavesThePlayerPaused() {
        val activity = home()
        // Only Autumn is made playable. Next moves to Blue Moon, which is not, so the service
        // reports paused.
        Device.playable(File(root, "Music/Autumn.mp3"), 180_000)
        Device.tapRow(page(openAudios(activity), 0), 1)
        val player = Device.screen(activity) as MusicPlayerFragment
        Device.runServices()
        assertTrue(player.isPlaying)

        player.binding!!.imgForward.performClick()
        Device.runServices()
        assertFalse(player.isPlaying)
        assertEquals(R.drawable.ic_video_play, icon(player))
    }

    /** Dragging the seek bar moves the song there; share sends the song playing. */
    @Test
    fun theSeekBarMovesTheSongAndShareSendsIt() {
        val activity = home()
        Device.playable(File(root, "Music/Autumn.mp3"), 180_000)
        Device.tapRow(page(openAudios(activity), 0), 1)
        val player = Device.screen(activity) as MusicPlayerFragment
        Device.runServices()
        val seekBar = player.binding!!.progressSlider
        // The listener is driven by hand as a drag would be: start tracking, move to 90000 ms,
        // then stop.
        val drag = shadowOf(seekBar).onSeekBarChangeListener
        drag.onStartTrackingTouch(seekBar)
        seekBar.progress = 90_000
        drag.onProgressChanged(seekBar, 90_000, true)
        // During the drag the label already reads 01:30, which is 90000 ms.
        assertEquals("01:30", player.binding!!.songCurrentProgress.text.toString())
        drag.onStopTrackingTouch(seekBar)
        Device.runServices()
        shadowOf(Looper.getMainLooper()).idle()
        // After the stop the player's position is 90 s, and playback continues.
        assertEquals(90, player.mediaPlayer!!.currentPosition / 1000)
        assertTrue(player.isPlaying)
        assertEquals("01:30", player.binding!!.songCurrentProgress.text.toString())

        player.binding!!.imgShare.performClick()
        Device.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        // The send intent is read from a chooser's EXTRA_INTENT when one wraps it, or else taken
        // from the started intent itself.
        val send = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
        assertEquals(Intent.ACTION_SEND, send.action)
    }

    /**
     * Idles first so the confirm dialog is shown, then presses its yes button.
     */
    private fun confirmYes() {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
    }

    /**
     * Keeps only song titles, in list order, so headers and sizes do not affect comparisons.
     */
    private fun songs(list: RecyclerView) = Device.texts(list).filter { it in listOf("Autumn", "Blue Moon", "Talk") }

    /** Long press selects a song; the bar's trash moves it into the trash, delete removes another, share sends the last. */
    @Test
    @Config(shadows = [CompletingMediaScanner::class])
    fun selectionBarTrashesDeletesAndShares() {
        val activity = home()
        val all = page(openAudios(activity), 0)
        val bar = activity.findViewById<View>(R.id.audioMenuLayout)
        assertEquals(View.GONE, bar.visibility)

        // Row 3 is Blue Moon, and the long press shows the bar.
        Device.longPressRow(all, 3)
        assertEquals(View.VISIBLE, bar.visibility)
        bar.findViewById<View>(R.id.txtTrash).performClick()
        confirmYes()
        Device.settle { songs(all) == listOf("Autumn", "Talk") && bar.visibility == View.GONE }
        assertFalse(File(root, "Music/Blue Moon.mp3").exists())
        // The trashed file keeps its name with a leading dot in File Manager/.Trash. The .nomedia
        // file is left out of the comparison.
        assertEquals(listOf(".Blue Moon.mp3"), File(root, "File Manager/.Trash").list()!!.filter { it != ".nomedia" })
        val dao = app.database.AppDatabase.getInstance(activity).trashDao()
        // One trash record is kept, and its originalPath is the song's full former path.
        Device.settle { kotlinx.coroutines.runBlocking { dao.count() } == 1 }
        assertEquals(root.path + "/Music/Blue Moon.mp3", kotlinx.coroutines.runBlocking { dao.get().first() }.single().originalPath)
        assertEquals(listOf("Autumn", "Talk"), songs(all))
        assertEquals(View.GONE, bar.visibility)

        // After Blue Moon goes, the rows are A(0), Autumn(1), T(2), Talk(3). Row 3 is therefore
        // Talk, the file delete removes.
        Device.longPressRow(all, 3)
        bar.findViewById<View>(R.id.txtDelete).performClick()
        confirmYes()
        Device.settle { songs(all) == listOf("Autumn") && bar.visibility == View.GONE }
        assertFalse(File(root, "Podcasts/Talk.mp3").exists())
        assertEquals(listOf("Autumn"), songs(all))
        assertEquals(View.GONE, bar.visibility)

        // Row 1 is Autumn, the only song left.
        Device.longPressRow(all, 1)
        bar.findViewById<View>(R.id.txtShare).performClick()
        Device.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        val send = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
        assertEquals(Intent.ACTION_SEND, send.action)
    }

    /** The bar's zip, once confirmed, writes the selected song into an archive at the storage root; the selection ends. */
    @Test
    fun selectionBarZipsTheSelection() {
        val activity = home()
        val all = page(openAudios(activity), 0)
        Device.longPressRow(all, 1)
        val bar = activity.findViewById<View>(R.id.audioMenuLayout)
        bar.findViewById<View>(R.id.txtZip).performClick()
        confirmYes()
        // Waits for a zip that opens as a valid archive, not one still being written, and for the
        // bar to close.
        Device.settle { root.listFiles()!!.any { it.extension == "zip" && runCatching { java.util.zip.ZipFile(it).close() }.isSuccess } && bar.visibility == View.GONE }
        val zip = root.listFiles()!!.single { it.extension == "zip" }
        // The archive holds the single file by its own name, with no folder path.
        assertEquals(listOf("Autumn.mp3"), java.util.zip.ZipFile(zip).use { z -> z.entries().toList().map { it.name } })
        assertEquals(View.GONE, bar.visibility)
    }

    /** The bar's move opens the copy/move picker with the selection; pasted into a folder of internal storage, the song moves there. */
    @Test
    fun selectionBarMovesIntoAFolder() {
        val activity = home()
        File(root, "Backup").mkdirs()
        Device.longPressRow(page(openAudios(activity), 0), 1)
        activity.findViewById<View>(R.id.txtMove).performClick()
        // The move pastes into Backup. The wait ends only once the file is present there and gone
        // from Music.
        Device.pasteInto(activity, "Backup")
        Device.settle { File(root, "Backup/Autumn.mp3").exists() && !File(root, "Music/Autumn.mp3").exists() }
        assertTrue(File(root, "Backup/Autumn.mp3").exists())
        assertFalse(File(root, "Music/Autumn.mp3").exists())
    }
}
