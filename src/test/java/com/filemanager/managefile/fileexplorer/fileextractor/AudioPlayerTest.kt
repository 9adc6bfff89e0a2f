/*
 * Robolectric tests of the audio player opened directly on one song. player() writes a 64-byte
 * file under Music, passes it to Device.playable with 60000, and starts AudioPlayerActivity with
 * the file's path as "audio_extra". Device.runServices runs before the player is returned. The
 * tests then click views and move the main looper's clock to check how the controls hide and how
 * the queue sheet plays a song.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.presentation.bottomsheet.queue.MusicQueueBottomSheet
import com.melvalio.example.presentation.ui.activities.audioplayer.AudioPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The player search opens on a song (the way there is SearchScreenTest's). */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {

    private fun player(): AudioPlayerActivity {
        // The file is written after its folder is created, so that a real file exists at the path
        // handed to the activity.
        val song = File(Device.mountStorage(), "Music/tune.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        Device.playable(song, 60_000)
        val intent = Intent(RuntimeEnvironment.getApplication(), AudioPlayerActivity::class.java).putExtra("audio_extra", song.path)
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, intent).setup().get()
        // Lets the playback work started by setup finish, so the tests begin with isPlaying
        // already settled.
        Device.runServices()
        return player
    }

    @Test
    fun controlsHideWhilePlayingAndTheArtBringsThemBack() {
        val player = player()
        assertTrue(player.isPlaying)
        assertEquals(View.VISIBLE, player.binding.controls.visibility)
        // Five seconds of looper time pass while playing, and the controls must then be INVISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.INVISIBLE, player.binding.controls.visibility)
        // A tap on the art brings the controls back at once.
        player.binding.imgMusicThumbnail.performClick()
        assertEquals(View.VISIBLE, player.binding.controls.visibility)

        // Paused, they stay.
        player.binding.playPauseButton.performClick()
        // The pause reaches the player only after the services run, so isPlaying is checked
        // afterwards.
        Device.runServices()
        assertFalse(player.isPlaying)
        // Paused, the same five seconds must leave the controls VISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, player.binding.controls.visibility)
    }

    @Test
    fun theQueueListsTheSongAndATapPlaysIt() {
        val player = player()
        // Starts from a paused player, so the later isPlaying true can only come from the queue
        // tap.
        player.binding.playPauseButton.performClick()
        Device.runServices()
        assertFalse(player.isPlaying)

        player.binding.imgQueue.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by its "queue" tag, and its root view is the RecyclerView of rows.
        val sheet = player.supportFragmentManager.findFragmentByTag("queue") as MusicQueueBottomSheet
        val rows = sheet.requireView() as RecyclerView
        // The row shows the name without ".mp3": the file tune.mp3 appears as "tune".
        assertEquals("tune", rows.getChildAt(0).findViewById<TextView>(R.id.videoName).text.toString())

        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        Device.runServices()
        assertTrue(player.isPlaying)
        // Tapping a row also closes the sheet: no fragment with the "queue" tag remains.
        assertTrue(player.supportFragmentManager.findFragmentByTag("queue") == null)
    }
}
