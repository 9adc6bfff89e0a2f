/*
 * Drives copy, move, the safe folder and a OneDrive upload through the file list screens, starting
 * from home and opening internal storage. Setup clears the storage folder except Android, creates
 * Music, Docs with Old and notes.txt, and a.txt, and registers free space for the root through
 * ShadowStatFs. Helpers lay out the RecyclerView to read its rows and pick rows, first with a long
 * click and then with clicks. They open the copy/move screen, choose internal storage in pick mode
 * and open a target folder; pasting returns to browsing. Assertions read both the real files and
 * the rows shown.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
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
import app.data.repository.SafeFolderRepositoryImpl
import app.database.AppDatabase
import kotlinx.coroutines.flow.first

@RunWith(RobolectricTestRunner::class)
class CopyMoveTest {

    private lateinit var root: File
    private lateinit var activity: MainActivity

    @Before
    fun files() {
        root = Device.mountStorage()
        // Android is left in place and names() hides its row, so the tests compare only their own
        // files.
        root.listFiles()?.filter { it.name != "Android" }?.forEach { it.deleteRecursively() }
        File(root, "Music").mkdirs()
        File(root, "Docs/Old").mkdirs()
        File(root, "Docs/notes.txt").writeText("notes")
        File(root, "a.txt").writeText("aaa")
        // 500,000 free blocks on the root leave room for the small test files; the no-space test
        // later registers zero for its target.
        ShadowStatFs.registerStats(root, 1_000_000, 500_000, 500_000)
        activity = Device.startAtHome()
        (Device.screen(activity) as HomeFragment).requireView().findViewById<View>(R.id.internalStorageCard).performClick()
        Device.settle { Device.screen(activity) is InternalStorageFragment && rows().isNotEmpty() }
    }

    private fun rows(): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.rvFilePicker) ?: return emptyList()
        // The list has no real window in tests, so it is laid out at 1080 by 5000 to bind every
        // row; only bound children are returned.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names() = rows().map { it.findViewById<TextView>(R.id.txtImageName).text.toString() }.filter { it != "Android" }

    private fun row(name: String) = rows().first { it.findViewById<TextView>(R.id.txtImageName).text == name }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks the rows, takes copy or move, chooses internal storage and opens folder there. */
    private fun pickAndOpenTarget(action: Int, folder: String?, vararg picked: String) {
        // The long click starts the selection and later clicks add to it.
        picked.forEachIndexed { i, name -> if (i == 0) row(name).performLongClick() else row(name).performClick() }
        click(action)
        Device.settle { Device.screen(activity) is CopyMoveFragment }
        click(R.id.copyMoveInternal)
        // Pick mode marks the internal storage list as the target chooser.
        Device.settle { (Device.screen(activity) as? InternalStorageFragment)?.isPickMode == true && rows().isNotEmpty() }
        if (folder != null) {
            row(folder).performClick()
            // Opening a folder is confirmed by the screen's current directory name.
            Device.settle { (Device.screen(activity) as InternalStorageFragment).currentDir.name == folder }
        }
    }

    private fun pasteAndReturn() {
        click(R.id.copyMovePaste)
        // Pick mode ending means the paste has finished and the screen is back to browsing.
        Device.settle { (Device.screen(activity) as? InternalStorageFragment)?.isPickMode == false }
    }

    @Test
    fun copyFilesAndFoldersKeepsTheSources() {
        pickAndOpenTarget(R.id.imgCopy, "Music", "Docs", "a.txt")
        pasteAndReturn()
        assertEquals("aaa", File(root, "Music/a.txt").readText())
        assertEquals("notes", File(root, "Music/Docs/notes.txt").readText())
        // The empty Old folder is copied too.
        assertTrue(File(root, "Music/Docs/Old").isDirectory)
        assertTrue(File(root, "a.txt").exists())
        assertTrue(File(root, "Docs/notes.txt").exists())
        assertFalse((Device.screen(activity) as InternalStorageFragment).isPickMode)
    }

    @Test
    fun copyIntoTheSameFolderTakesTheAlternativeName() {
        pickAndOpenTarget(R.id.imgCopy, null, "a.txt")
        pasteAndReturn()
        // The copy gets (1) before the extension.
        assertEquals("aaa", File(root, "a(1).txt").readText())
        // The list may refresh after the file is written, so the test waits for the new row.
        Device.settle { "a(1).txt" in names() }
        assertTrue("a(1).txt" in names())
    }

    @Test
    fun copyingAFolderIntoTheSameFolderNamesItWithoutADot() {
        pickAndOpenTarget(R.id.imgCopy, null, "Docs")
        pasteAndReturn()
        // For a folder the suffix goes at the end of the name: Docs(1).
        assertEquals("notes", File(root, "Docs(1)/notes.txt").readText())
    }

    @Test
    fun moveRemovesTheSources() {
        pickAndOpenTarget(R.id.imgMove, "Music", "Docs", "a.txt")
        pasteAndReturn()
        assertEquals("aaa", File(root, "Music/a.txt").readText())
        assertEquals("notes", File(root, "Music/Docs/notes.txt").readText())
        assertFalse(File(root, "a.txt").exists())
        assertFalse(File(root, "Docs").exists())
        // Once both sources are gone, only Music remains in the list.
        Device.settle { names() == listOf("Music") }
        assertEquals(listOf("Music"), names())
    }

    @Test
    fun notEnoughSpaceCopiesNothing() {
        pickAndOpenTarget(R.id.imgCopy, "Music", "a.txt")
        // Zero free blocks are registered on the target after it is picked, so only the paste sees
        // a full disk.
        ShadowStatFs.registerStats(File(root, "Music"), 100, 0, 0)
        click(R.id.copyMovePaste)
        Device.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.no_space), ShadowToast.getTextOfLatestToast())
        assertFalse(File(root, "Music/a.txt").exists())
    }

    /** The picker's safe folder (a lock set): the picked file and folder move in and are recorded. */
    @Test
    fun theSafeFolderTakesThePickedFiles() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // Stores a lock type and password in the default preferences file, so a lock is set before
        // the safe folder is chosen.
        context.getSharedPreferences(context.packageName + "_preferences", android.content.Context.MODE_PRIVATE).edit()
            .putInt("lock_type", 0).putString("lock_password", "1234").commit()
        row("Docs").performLongClick(); row("a.txt").performClick()
        click(R.id.imgMove)
        Device.settle { Device.screen(activity) is CopyMoveFragment }
        click(R.id.copyMoveSafeFolder)
        // Confirms the move in the dialog that opens.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        Device.settle { Device.screen(activity) is InternalStorageFragment }
        assertFalse(File(root, "a.txt").exists())
        assertFalse(File(root, "Docs").exists())
        // Reads the records straight from the app database; the expected names show a.txt recorded
        // as a.
        val store = SafeFolderRepositoryImpl(AppDatabase.getInstance(context).safeFolderDao())
        val entries = kotlinx.coroutines.runBlocking { store.get().first() }
        assertEquals(listOf("Docs", "a"), entries.map { it.name }.sorted())
        // Each record's trashPath points at an existing file, so the content was moved and not
        // just deleted.
        assertTrue(entries.all { File(it.trashPath).exists() })
    }

    /** Without a lock the safe folder takes nothing and says why. */
    @Test
    fun theSafeFolderWantsALockFirst() {
        row("a.txt").performLongClick()
        click(R.id.imgCopy)
        Device.settle { Device.screen(activity) is CopyMoveFragment }
        click(R.id.copyMoveSafeFolder)
        assertEquals(activity.getString(R.string.set_safe_folder_lock_first), ShadowToast.getTextOfLatestToast())
        // With no lock, the source stays in place.
        assertTrue(File(root, "a.txt").exists())
    }

    /** The cloud step's OneDrive card opens OneDrive in the copy/move screens; its paste uploads the picks. */
    @Test
    fun copyIntoOneDrive() {
        // The host is backed by a temporary folder; the finally block stops it and removes that
        // folder even when an assertion fails.
        val onedrive = OneDriveHost(java.nio.file.Files.createTempDirectory("onedrive").toFile()).saveInApp()
        try {
            row("Docs").performLongClick(); row("a.txt").performClick()
            click(R.id.imgCopy)
            Device.settle { Device.screen(activity) is CopyMoveFragment }
            click(R.id.copyMoveCloud)
            click(R.id.btnOneDrive)
            val screen = { Device.screen(activity) as? com.melvalio.example.presentation.onedrive.OneDriveFragment }
            Device.settle { screen()?.binding?.btnPaste?.isShown == true }
            screen()!!.binding!!.btnPaste.performClick()
            // Both names in the adapter mean the upload finished; a copy keeps the local a.txt.
            Device.settle { screen()?.adapter?.allItems?.map { it.name } == listOf("Docs", "a.txt") }
            assertEquals("aaa", File(onedrive.folder, "a.txt").readText())
            assertEquals("notes", File(onedrive.folder, "Docs/notes.txt").readText())
            assertTrue(File(root, "a.txt").exists())
        } finally {
            onedrive.stop()
            onedrive.folder.deleteRecursively()
        }
    }
}
