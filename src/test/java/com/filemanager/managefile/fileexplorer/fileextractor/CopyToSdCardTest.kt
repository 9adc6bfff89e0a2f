/*
 * Tests copy and move from internal storage onto an SD card inserted through Device, with the
 * card's SdCardFragment as the target picker. Setup empties storage except Android, creates Backup
 * on the card and the Docs and a.txt sources, and gives the card free space through ShadowStatFs.
 * The picking helper selects rows, opens the copy/move screen, chooses the SD card and opens
 * Backup; pasting lands back on InternalStorageFragment.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Copy and move from internal storage onto the SD card, through the card's screen as the target picker. */
@RunWith(RobolectricTestRunner::class)
class CopyToSdCardTest {

    private lateinit var root: File
    private lateinit var card: File
    private lateinit var activity: MainActivity

    @Before
    fun files() {
        root = Device.mountStorage()
        root.listFiles()?.filter { it.name != "Android" }?.forEach { it.deleteRecursively() }
        card = Device.insertSdCard()
        File(card, "Backup").mkdirs()
        File(root, "Docs/Old").mkdirs()
        File(root, "Docs/notes.txt").writeText("notes")
        File(root, "a.txt").writeText("aaa")
        // Space is registered on the card because the card is the target here.
        ShadowStatFs.registerStats(card, 1_000_000, 500_000, 500_000)
        activity = Device.startAtHome()
        (Device.screen(activity) as HomeFragment).requireView().findViewById<View>(R.id.internalStorageCard).performClick()
        Device.settle { Device.screen(activity) is InternalStorageFragment && rows().isNotEmpty() }
    }

    private fun rows(): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.rvFilePicker) ?: return emptyList()
        // Without a real window the list is laid out by hand so that every row is bound and can be
        // read.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun row(name: String) = rows().first { it.findViewById<TextView>(R.id.txtImageName).text == name }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks the rows, takes copy or move, chooses the SD card and opens its Backup folder. */
    private fun pickOntoCard(action: Int, vararg picked: String) {
        picked.forEachIndexed { i, name -> if (i == 0) row(name).performLongClick() else row(name).performClick() }
        click(action)
        Device.settle { Device.screen(activity) is CopyMoveFragment }
        click(R.id.copyMoveSdCard)
        // Unlike the internal storage target, the card screen is expected with isPickMode false.
        Device.settle { (Device.screen(activity) as? SdCardFragment)?.isPickMode == false && rows().isNotEmpty() }
        // Rows now come from the card screen's list, which uses the same view id.
        row("Backup").performClick()
        Device.settle { (Device.screen(activity) as SdCardFragment).currentDir?.name == "Backup" }
    }

    @Test
    fun copyOntoTheCardKeepsTheSources() {
        pickOntoCard(R.id.imgCopy, "Docs", "a.txt")
        click(R.id.copyMovePaste)
        // The paste ends back on the internal storage screen.
        Device.settle { Device.screen(activity) is InternalStorageFragment }
        assertEquals("aaa", File(card, "Backup/a.txt").readText())
        assertEquals("notes", File(card, "Backup/Docs/notes.txt").readText())
        // Empty folders are copied across too.
        assertTrue(File(card, "Backup/Docs/Old").isDirectory)
        assertTrue(File(root, "a.txt").exists())
        assertTrue(File(root, "Docs/notes.txt").exists())
    }

    @Test
    fun moveOntoTheCardRemovesTheSources() {
        pickOntoCard(R.id.imgMove, "Docs", "a.txt")
        click(R.id.copyMovePaste)
        Device.settle { Device.screen(activity) is InternalStorageFragment }
        assertEquals("aaa", File(card, "Backup/a.txt").readText())
        assertEquals("notes", File(card, "Backup/Docs/notes.txt").readText())
        assertFalse(File(root, "a.txt").exists())
        // Move deletes the whole Docs tree from internal storage.
        assertFalse(File(root, "Docs").exists())
    }

    @Test
    fun aFullCardTakesNothing() {
        pickOntoCard(R.id.imgCopy, "a.txt")
        // Zero free blocks are registered on Backup after it is opened, so only the paste sees a
        // full card.
        ShadowStatFs.registerStats(File(card, "Backup"), 100, 0, 0)
        click(R.id.copyMovePaste)
        Device.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.no_space), ShadowToast.getTextOfLatestToast())
        // Nothing is written when space is short.
        assertFalse(File(card, "Backup/a.txt").exists())
    }
}
