/*
 * Drives OneDriveFragment under Robolectric against a LocalOneDriveServer that serves a temp
 * folder, so each check compares what the screen lists with the files in that folder. openOneDrive
 * mounts storage, saves this server as the app's onedrive_server, starts at home and goes through
 * the cloud hub's OneDrive card, waiting until the screen's adapter has items. Its before hook
 * runs first and can seed MainViewModel with a pending copy or move. Tests select rows, press the
 * screen's buttons or the copy/move screens' controls, and wait with Device.settle. @After stops
 * the server and deletes its folder, while tests that add Dropbox or Drive hosts close them in
 * finally.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.model.FileItem2
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

/** The OneDrive screen against the local OneDrive replacement. */
@RunWith(RobolectricTestRunner::class)
class OneDriveScreenTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server and temp
     * folder.
     */
    private val onedrive = OneDriveHost(Files.createTempDirectory("onedrive").toFile())

    @After
    fun stop() {
        onedrive.stop()
        // Deleted only after the server has stopped.
        onedrive.folder.deleteRecursively()
    }

    /**
     * From home through the cloud hub's OneDrive card to the OneDrive screen; it signs in and
     * lists the root.
     */
    private fun openOneDrive(before: (MainActivity) -> Unit = {}): Pair<MainActivity, OneDriveFragment> {
        Device.mountStorage()
        // Saved before startAtHome, so the screen opened afterwards works against this server.
        onedrive.saveInApp()
        val activity = Device.startAtHome()
        // Runs after start but before navigation, so any view-model state it sets is in place when
        // the OneDrive screen opens.
        before(activity)
        activity.findViewById<android.view.View>(R.id.btnCloud).performClick()
        // The OneDrive card appears only after the cloud hub opens, so the test waits for its view
        // before clicking it.
        Device.settle { activity.findViewById<android.view.View>(R.id.btnOneDrive) != null }
        activity.findViewById<android.view.View>(R.id.btnOneDrive).performClick()
        // The safe cast yields null while another screen is current, so the wait simply continues
        // until the OneDrive list has items.
        Device.settle { (Device.screen(activity) as? OneDriveFragment)?.adapter?.allItems?.isEmpty() == false }
        return activity to Device.screen(activity) as OneDriveFragment
    }

    private fun names(fragment: OneDriveFragment) = fragment.adapter.allItems.map { it.name }

    /**
     * Maps names to adapter positions. indexOfFirst gives -1 for a name that is not listed, and
     * that value is passed on to pickRows as is.
     */
    private fun select(fragment: OneDriveFragment, vararg names: String) =
        Device.pickRows(fragment.binding!!.recyclerView, names.map { name -> fragment.adapter.allItems.indexOfFirst { it.name == name } })

    /**
     * Waits until the adapter's names equal the expected list exactly, order included.
     */
    private fun listed(fragment: OneDriveFragment, expected: List<String>) = Device.settle { names(fragment) == expected }

    @Test
    fun signInListOpenFolderAndBack() {
        File(onedrive.folder, "Music").mkdirs()
        File(onedrive.folder, "Music/song.mp3").writeText("la")
        File(onedrive.folder, "plan.txt").writeText("plan")
        val (activity, fragment) = openOneDrive()
        // The subtitle shows the account the local server reports after sign-in.
        assertEquals("onedrive.user@localhost", fragment.binding!!.oneDriveToolbar.subtitle)
        assertEquals(listOf("Music", "plan.txt"), names(fragment))

        // Row 0 is Music, since the listing shows Music before plan.txt. Tapping a folder opens
        // it.
        Device.tapRow(fragment.binding!!.recyclerView, 0)
        listed(fragment, listOf("song.mp3"))
        assertEquals(listOf("song.mp3"), names(fragment))

        // Back returns to the parent listing and stays on the OneDrive screen.
        activity.onBackPressedDispatcher.onBackPressed()
        listed(fragment, listOf("Music", "plan.txt"))
        assertEquals(listOf("Music", "plan.txt"), names(fragment))
    }

    @Test
    fun pasteUploadsFileAndFolderOnAMove() {
        val storage = Device.mountStorage()
        val report = File(storage, "report.txt").apply { writeText("numbers") }
        val album = File(storage, "Album").apply { mkdirs() }
        File(album, "a.txt").writeText("a")
        val (_, fragment) = openOneDrive { activity ->
            val model = ViewModelProvider(activity)[MainViewModel::class.java]
            // isCopy false marks a move: the report file and the Album folder are pending before
            // the screen opens.
            model.isCopy = false
            model.selectedFiles = arrayListOf(FileItem2(report.path, report.name))
            model.selectedFolders = arrayListOf(FileItem2(album.path, album.name, isFolder = true))
        }
        // Paste uploads the pending items into the folder being shown, here the root.
        fragment.binding!!.btnPaste.performClick()
        listed(fragment, listOf("Album", "report.txt"))
        assertEquals("numbers", File(onedrive.folder, "report.txt").readText())
        assertEquals("a", File(onedrive.folder, "Album/a.txt").readText())
        // Because it is a move, the local originals are gone once the upload is done.
        assertFalse(report.exists())
        assertFalse(album.exists())
    }

    @Test
    fun downloadSelected() {
        File(onedrive.folder, "plan.txt").writeText("plan")
        val (_, fragment) = openOneDrive()
        select(fragment, "plan.txt")
        fragment.binding!!.btnDownload.performClick()
        // The download lands in the public Downloads directory under the same name.
        val downloaded = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "plan.txt")
        // Waits until all 4 bytes of "plan" are written, not just until the file exists.
        Device.settle { downloaded.length() == 4L }
        assertEquals("plan", downloaded.readText())
    }

    @Test
    fun shareSendsTheDownloadedFile() {
        File(onedrive.folder, "plan.txt").writeText("plan")
        val (activity, fragment) = openOneDrive()
        select(fragment, "plan.txt")
        fragment.binding!!.btnShare.performClick()
        Device.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Sharing first downloads the file into the app's cache directory.
        assertEquals("plan", File(fragment.requireContext().cacheDir, "plan.txt").readText())
        // The share's end (DismissDialogsAction) closes its progress dialog.
        Device.settle { fragment.job == null }
        // Once the job ends, the copy dialog is no longer added.
        assertFalse(fragment.copyDialog!!.isAdded)
    }

    /** Renames the selected item to the typed name. */
    private fun rename(fragment: OneDriveFragment, from: String, to: String) {
        select(fragment, from)
        fragment.binding!!.btnRename.performClick()
        // The rename dialog appears asynchronously, so the test waits for it before casting.
        Device.settle { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.actionNewPlaylist)!!.setText(to)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun renameKeepsTheExtension() {
        File(onedrive.folder, "plan.txt").writeText("plan")
        val (_, fragment) = openOneDrive()
        rename(fragment, "plan.txt", "budget")
        // "budget" is saved as budget.txt, so the extension is kept.
        listed(fragment, listOf("budget.txt"))
        assertEquals("plan", File(onedrive.folder, "budget.txt").readText())
    }

    /** The service refuses a taken name (409); the failure is reported and both files stay. */
    @Test
    fun renameOntoATakenNameFails() {
        File(onedrive.folder, "diary.txt").writeText("diary")
        File(onedrive.folder, "journal.txt").writeText("journal")
        val (_, fragment) = openOneDrive()
        // "journal" becomes journal.txt, which already exists.
        rename(fragment, "diary.txt", "journal")
        Device.settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == fragment.getString(R.string.failed_to_perform_action) }
        // The progress dialog is closed even when the rename fails.
        assertFalse(fragment.progressDialog().isShowing)
        assertEquals("diary", File(onedrive.folder, "diary.txt").readText())
        assertEquals("journal", File(onedrive.folder, "journal.txt").readText())
    }

    /** Copy or move the selected items out of OneDrive, pasted at internal storage's root through the copy/move screens. */
    private fun pasteOutOfOneDrive(activity: MainActivity, fragment: OneDriveFragment, button: View, vararg picked: String) {
        select(fragment, *picked)
        button.performClick()
        // Completes the paste at internal storage's root through the copy/move screens. The test
        // then waits to be back on the OneDrive screen.
        Device.pasteAtStorageRoot(activity)
        Device.settle { Device.screen(activity) is OneDriveFragment }
    }

    @Test
    fun moveOutIntoInternalStorage() {
        File(onedrive.folder, "Music").mkdirs()
        File(onedrive.folder, "Music/song.mp3").writeText("la")
        File(onedrive.folder, "plan.txt").writeText("plan")
        val storage = Device.mountStorage()
        val (activity, fragment) = openOneDrive()
        // The folder and the file are picked together, so the folder's contents must come along.
        pasteOutOfOneDrive(activity, fragment, fragment.binding!!.btnMove, "Music", "plan.txt")
        assertEquals("la", File(storage, "Music/song.mp3").readText())
        assertEquals("plan", File(storage, "plan.txt").readText())
        // A move removes the items from OneDrive after copying them out.
        assertFalse(File(onedrive.folder, "Music").exists())
        assertFalse(File(onedrive.folder, "plan.txt").exists())
    }

    @Test
    fun copyOutKeepsTheOneDriveFiles() {
        File(onedrive.folder, "plan.txt").writeText("plan")
        val storage = Device.mountStorage()
        val (activity, fragment) = openOneDrive()
        pasteOutOfOneDrive(activity, fragment, fragment.binding!!.btnCopy, "plan.txt")
        assertEquals("plan", File(storage, "plan.txt").readText())
        // A copy leaves the OneDrive file in place.
        assertEquals("plan", File(onedrive.folder, "plan.txt").readText())
    }

    /** Dropbox entries a move picked, pasted into a OneDrive folder: streamed from Dropbox through the repository. */
    @Test
    fun pasteStreamsDropboxEntriesIntoTheFolder() {
        val dropbox = DropboxHost(Files.createTempDirectory("dropbox").toFile()).linkInApp()
        File(dropbox.folder, "Trip").mkdirs()
        File(dropbox.folder, "Trip/day1.txt").writeText("walk")
        File(dropbox.folder, "list.txt").writeText("eggs")
        File(onedrive.folder, "Inbox").mkdirs()
        try {
            val (_, fragment) = openOneDrive { activity ->
                val model = ViewModelProvider(activity)[MainViewModel::class.java]
                model.isCopy = false
                // The pending move is Dropbox's root entries, as listed by the Dropbox client
                // itself.
                model.selectedDropboxFiles = ArrayList(dropbox.client.files().listFolder("").entries)
            }
            // Row 0 is Inbox, the only item. Opening it shows an empty folder.
            Device.tapRow(fragment.binding!!.recyclerView, 0)
            listed(fragment, emptyList())
            fragment.binding!!.btnPaste.performClick()
            // Paste writes into the open folder, Inbox, not the root.
            listed(fragment, listOf("Trip", "list.txt"))
            assertEquals("eggs", File(onedrive.folder, "Inbox/list.txt").readText())
            assertEquals("walk", File(onedrive.folder, "Inbox/Trip/day1.txt").readText())
            assertFalse(File(dropbox.folder, "list.txt").exists())
            assertFalse(File(dropbox.folder, "Trip").exists())
            // After the paste, the paste button is no longer shown.
            assertFalse(fragment.binding!!.btnPaste.isShown)
        } finally {
            // Stops the Dropbox host even when an assertion above fails.
            dropbox.stop()
            dropbox.folder.deleteRecursively()
        }
    }

    /** OneDrive's move goes through the copy/move screens' cloud step into a Drive folder; paste copies the items there. */
    @Test
    fun moveOutIntoGoogleDrive() {
        val drive = DriveHost(Files.createTempDirectory("drive").toFile())
        try {
            drive.signIn()
            File(drive.folder, "Inbox").mkdirs()
            File(onedrive.folder, "Music").mkdirs()
            File(onedrive.folder, "Music/song.mp3").writeText("la")
            File(onedrive.folder, "plan.txt").writeText("plan")
            val (activity, fragment) = openOneDrive()
            select(fragment, "Music", "plan.txt")
            fragment.binding!!.btnMove.performClick()
            // Move opens the copy/move screen, where the cloud step picks the destination service.
            Device.settle { Device.screen(activity) is com.melvalio.example.presentation.copymove.CopyMoveFragment }
            activity.findViewById<View>(R.id.copyMoveCloud).performClick()
            Device.settle { activity.findViewById<View>(R.id.btnGoogleDrive) != null }
            activity.findViewById<View>(R.id.btnGoogleDrive).performClick()
            val screen = { Device.screen(activity) as? com.melvalio.example.presentation.googledrive.GoogleDriveFragment }
            // Waits for Drive's root to finish loading before tapping row 0, Inbox.
            Device.settle { screen()?.isLoading == false && screen()?.fileAdapter?.allItems?.isNotEmpty() == true }
            Device.tapRow(screen()!!.binding!!.recyclerView, 0)
            // Two breadcrumbs, the root and Inbox, show the folder has opened.
            Device.settle { screen()?.isLoading == false && screen()?.breadcrumbs?.size == 2 }
            // The copy/move screen's paste button writes into the open Drive folder.
            activity.findViewById<View>(R.id.copyMovePaste).performClick()
            // Waits for both the return to OneDrive and the nested file to exist in Drive's
            // folder.
            Device.settle { Device.screen(activity) is OneDriveFragment && File(drive.folder, "Inbox/Music/song.mp3").exists() }
            assertEquals("plan", File(drive.folder, "Inbox/plan.txt").readText())
            assertEquals("la", File(drive.folder, "Inbox/Music/song.mp3").readText())
            // The move removes the OneDrive originals.
            assertFalse(File(onedrive.folder, "plan.txt").exists())
            assertFalse(File(onedrive.folder, "Music").exists())
        } finally {
            drive.stop()
            drive.folder.deleteRecursively()
        }
    }

    /** OneDrive's copy goes through the copy/move screens' cloud step into a Dropbox folder; paste uploads the items there. */
    @Test
    fun copyOutIntoDropbox() {
        val dropbox = DropboxHost(Files.createTempDirectory("dropbox").toFile()).linkInApp()
        try {
            File(dropbox.folder, "Inbox").mkdirs()
            File(onedrive.folder, "Music").mkdirs()
            File(onedrive.folder, "Music/song.mp3").writeText("la")
            File(onedrive.folder, "plan.txt").writeText("plan")
            val (activity, fragment) = openOneDrive()
            select(fragment, "Music", "plan.txt")
            fragment.binding!!.btnCopy.performClick()
            Device.settle { Device.screen(activity) is com.melvalio.example.presentation.copymove.CopyMoveFragment }
            activity.findViewById<View>(R.id.copyMoveCloud).performClick()
            Device.settle { activity.findViewById<View>(R.id.btnDropBox) != null }
            activity.findViewById<View>(R.id.btnDropBox).performClick()
            val screen = { Device.screen(activity) as? com.melvalio.example.presentation.dropbox.DropBoxFragment }
            Device.settle { screen()?.adapter?.allItems?.isNotEmpty() == true }
            Device.tapRow(screen()!!.binding!!.recyclerView, 0)
            // Here, after Inbox opens, Dropbox's screen reports one breadcrumb.
            Device.settle { screen()?.binding?.swipeRefreshLayout?.isRefreshing == false && screen()?.breadcrumbs?.size == 1 }
            // The pending copy shows the paste button on the Dropbox screen.
            assertEquals(View.VISIBLE, screen()!!.binding!!.btnPaste.visibility)
            screen()!!.binding!!.btnPaste.performClick()
            Device.settle { screen()?.adapter?.allItems?.map { it.name } == listOf("Music", "plan.txt") }
            assertEquals(listOf("Music", "plan.txt"), screen()!!.adapter.allItems.map { it.name })
            // After the paste, the button is hidden again.
            assertEquals(View.GONE, screen()!!.binding!!.btnPaste.visibility)
            assertEquals("plan", File(dropbox.folder, "Inbox/plan.txt").readText())
            assertEquals("la", File(dropbox.folder, "Inbox/Music/song.mp3").readText())
            // A copy leaves the OneDrive file in place.
            assertTrue(File(onedrive.folder, "plan.txt").exists())
        } finally {
            dropbox.stop()
            dropbox.folder.deleteRecursively()
        }
    }

    @Test
    fun deleteSelectedAfterConfirming() {
        File(onedrive.folder, "old.txt").writeText("bye")
        File(onedrive.folder, "keep.txt").writeText("stay")
        val (_, fragment) = openOneDrive()
        select(fragment, "old.txt")
        fragment.binding!!.btnDelete.performClick()
        Device.settle { ShadowDialog.getLatestDialog() != null }
        // Confirms the delete through the dialog's yes button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        listed(fragment, listOf("keep.txt"))
        assertFalse(File(onedrive.folder, "old.txt").exists())
        // Only the selected file is deleted.
        assertTrue(File(onedrive.folder, "keep.txt").exists())
    }
}
