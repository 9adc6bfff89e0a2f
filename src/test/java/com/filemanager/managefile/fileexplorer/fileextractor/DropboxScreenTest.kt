/*
 * Drives the Dropbox screen of MainActivity against a local DropboxHost, with a credential saved
 * in the app before launch. openDropbox reaches DropBoxFragment either from the home screen's
 * cloud hub or through the copy/move screens, then waits for the first load to finish. Tests act
 * through the fragment's binding and adapter and through dialogs, and check the served folder,
 * local storage or a second DriveHost. Moves and copies out of Dropbox go back through
 * CopyMoveFragment, and each test waits for the screen to return to DropBoxFragment before
 * checking files.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.os.Environment
import android.view.View
import androidx.navigation.findNavController
import app.model.FileItem2
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import androidx.lifecycle.ViewModelProvider
import jalmetor.DropboxCredentialUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

/** The Dropbox screen against the local Dropbox replacement, the account linked before. */
@RunWith(RobolectricTestRunner::class)
class DropboxScreenTest {

    /**
     * A new instance per test gives each test its own temporary folder and server.
     */
    private val dropbox = DropboxHost(Files.createTempDirectory("dropbox").toFile())

    @After
    fun stop() {
        dropbox.stop()
        dropbox.folder.deleteRecursively()
    }

    /**
     * From home through the cloud hub's Dropbox card (a linked account), or from the copy/move
     * screen's cloud card, to the Dropbox screen, the list loaded.
     */
    private fun openDropbox(destination: Int = R.id.dropBoxFragment, before: (MainActivity) -> Unit = {}): Pair<MainActivity, DropBoxFragment> {
        Device.mountStorage()
        dropbox.linkInApp()
        val activity = Device.startAtHome()
        before(activity)
        // dropBoxFragment2 is reached by opening the copy navigation graph and taking
        // CopyMoveFragment's cloud card. Any other value goes through the home screen's cloud
        // button.
        if (destination == R.id.dropBoxFragment2) {
            activity.findNavController(R.id.nav_host_fragment).navigate(R.id.copy_nav_graph)
            Device.settle { Device.screen(activity) is com.melvalio.example.presentation.copymove.CopyMoveFragment }
            activity.findViewById<android.view.View>(R.id.copyMoveCloud).performClick()
        } else {
            activity.findViewById<android.view.View>(R.id.btnCloud).performClick()
        }
        // The hub's Dropbox card is only present once the hub screen has been inflated.
        Device.settle { activity.findViewById<android.view.View>(R.id.btnDropBox) != null }
        activity.findViewById<android.view.View>(R.id.btnDropBox).performClick()
        // Waits until the fragment exists and its swipe refresh has stopped, which means the first
        // listing has arrived.
        Device.settle { (Device.screen(activity) as? DropBoxFragment)?.binding?.swipeRefreshLayout?.isRefreshing == false }
        return activity to Device.screen(activity) as DropBoxFragment
    }

    /**
     * Reads the adapter's data rather than the row views, so rows that are not laid out are
     * counted too.
     */
    private fun names(fragment: DropBoxFragment) = fragment.adapter.allItems.map { it.name }

    /**
     * Returns the adapter position of the named entry, or -1 when no entry has that name.
     */
    private fun row(fragment: DropBoxFragment, name: String) = fragment.adapter.allItems.indexOfFirst { it.name == name }

    /**
     * Each load is shown through the swipe refresh indicator, so waiting for it to stop waits for
     * the current listing to load.
     */
    private fun settled(fragment: DropBoxFragment) =
        Device.settle { fragment.binding?.swipeRefreshLayout?.isRefreshing == false }

    @Test
    fun listOpenFolderRefreshAndBack() {
        File(dropbox.folder, "Photos").mkdirs()
        File(dropbox.folder, "Photos/Beach.jpg").writeText("sand")
        File(dropbox.folder, "note.txt").writeText("hello")
        val (activity, fragment) = openDropbox()
        assertEquals(listOf("Photos", "note.txt"), names(fragment))

        // Tapping a folder row opens the folder in the same fragment.
        Device.tapRow(fragment.binding!!.recyclerView, row(fragment, "Photos"))
        settled(fragment)
        assertEquals(listOf("Beach.jpg"), names(fragment))

        // A file written straight into the served folder only shows up once the screen lists
        // again, which the pull-to-refresh triggers.
        File(dropbox.folder, "Photos/Dunes.jpg").writeText("more sand")
        Device.pullToRefresh(fragment.binding!!.swipeRefreshLayout)
        settled(fragment)
        assertEquals(listOf("Beach.jpg", "Dunes.jpg"), names(fragment))

        // Back first returns to the parent folder inside the same fragment instead of leaving the
        // screen.
        activity.onBackPressedDispatcher.onBackPressed()
        settled(fragment)
        assertEquals(listOf("Photos", "note.txt"), names(fragment))
    }

    @Test
    fun downloadSelected() {
        File(dropbox.folder, "note.txt").writeText("hello")
        val (_, fragment) = openDropbox()
        Device.longPressRow(fragment.binding!!.recyclerView, row(fragment, "note.txt"))
        fragment.binding!!.btnDownload.performClick()
        // The download goes to the public Downloads directory. The wait checks that the file has
        // reached 5 bytes, the length of "hello".
        val downloaded = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "note.txt")
        Device.settle { downloaded.length() == 5L }
        assertEquals("hello", downloaded.readText())
        // Downloading is a copy: the entry stays in Dropbox.
        assertTrue(File(dropbox.folder, "note.txt").exists())
    }

    @Test
    fun shareSendsTheDownloadedFile() {
        File(dropbox.folder, "note.txt").writeText("hello")
        val (activity, fragment) = openDropbox()
        Device.longPressRow(fragment.binding!!.recyclerView, row(fragment, "note.txt"))
        fragment.binding!!.btnShare.performClick()
        // The file is first downloaded into the app's files directory, and then a chooser intent
        // is started to share it.
        Device.settle { org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(android.content.Intent.ACTION_CHOOSER, org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.action)
        assertEquals("hello", File(activity.filesDir, "note.txt").readText())
        // The share's end (ClearTransferStateAction) closes its progress dialog.
        Device.settle { fragment.job == null }
        assertFalse(fragment.copyDialog!!.isAdded)
    }

    /** Paste in the copy/move screens' Dropbox (dropBoxFragment2, where CopyMoveCloudFragment's Dropbox choice goes). */
    @Test
    fun pasteUploadsFileAndFolder() {
        val storage = Device.mountStorage()
        val report = File(storage, "report.txt").apply { writeText("numbers") }
        val album = File(storage, "Album").apply { mkdirs() }
        File(album, "a.txt").writeText("a")
        val (_, fragment) = openDropbox(R.id.dropBoxFragment2) { activity ->
            val model = ViewModelProvider(activity)[MainViewModel::class.java]
            model.isCopy = true
            model.selectedFiles = arrayListOf(FileItem2(report.path, report.name))
            model.selectedFolders = arrayListOf(FileItem2(album.path, album.name, isFolder = true))
        }
        assertEquals(View.VISIBLE, fragment.binding!!.btnPaste.visibility)
        fragment.binding!!.btnPaste.performClick()
        // Waits for the entry to appear in the refreshed listing, not only on the server, so the
        // listing and the files are both done.
        Device.settle { names(fragment).contains("report.txt") }
        assertEquals("numbers", File(dropbox.folder, "report.txt").readText())
        assertEquals("a", File(dropbox.folder, "Album/a.txt").readText())
        // isCopy was set to true, so the local source stays after the upload.
        assertTrue(report.exists())
    }

    @Test
    fun deleteSelectedAfterConfirming() {
        File(dropbox.folder, "old.txt").writeText("bye")
        File(dropbox.folder, "keep.txt").writeText("stay")
        val (activity, fragment) = openDropbox()
        Device.longPressRow(fragment.binding!!.recyclerView, row(fragment, "old.txt"))
        fragment.binding!!.btnDelete.performClick()
        // The confirmation dialog is shown asynchronously, so the test waits for it before tapping
        // yes.
        Device.settle { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        // After the delete, the screen goes back to the cloud hub (CloudStorageFragment).
        Device.settle { Device.screen(activity) is com.melvalio.example.presentation.cloudstorage.CloudStorageFragment }
        assertFalse(File(dropbox.folder, "old.txt").exists())
        assertTrue(File(dropbox.folder, "keep.txt").exists())
        // The screen's loading dialog went with it: the hub is usable.
        assertFalse(fragment.loadingDialog().isShowing)
    }

    /** Rename the one selected file, its extension kept; a name already taken fails with a toast. */
    private fun rename(fragment: DropBoxFragment, from: String, to: String) {
        // The long press selects only this one entry, so rename acts on it alone.
        Device.longPressRow(fragment.binding!!.recyclerView, row(fragment, from))
        fragment.binding!!.btnRename.performClick()
        Device.settle { ShadowDialog.getLatestDialog() != null }
        // The rename prompt is an AppCompat AlertDialog. Its text field has the id
        // actionNewPlaylist.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<android.widget.EditText>(R.id.actionNewPlaylist)!!.setText(to)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun renameKeepsTheExtension() {
        File(dropbox.folder, "Plan.txt").writeText("plan")
        val (_, fragment) = openDropbox()
        // "budget" is typed for Plan.txt, and the file ends up as budget.txt.
        rename(fragment, "Plan.txt", "budget")
        Device.settle { names(fragment) == listOf("budget.txt") }
        assertEquals("plan", File(dropbox.folder, "budget.txt").readText())
        assertEquals("Renamed successfully", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun renameAFolderKeepsTheTypedName() {
        File(dropbox.folder, "Photos").mkdirs()
        File(dropbox.folder, "Photos/a.jpg").writeText("a")
        val (_, fragment) = openDropbox()
        // A folder has no extension to keep. Its contents move with it to the new name.
        rename(fragment, "Photos", "Trips")
        Device.settle { names(fragment) == listOf("Trips") }
        assertEquals("a", File(dropbox.folder, "Trips/a.jpg").readText())
    }

    @Test
    fun renameOntoATakenNameFails() {
        File(dropbox.folder, "a.txt").writeText("a")
        File(dropbox.folder, "b.txt").writeText("b")
        val (_, fragment) = openDropbox()
        // "b" typed for a.txt becomes b.txt, which already exists, so the rename fails.
        rename(fragment, "a.txt", "b")
        Device.settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "An error has occurred" }
        // After the failure the rename dialog is dismissed and both files keep their original
        // contents.
        assertFalse(fragment.buildDialog().isShowing)
        assertEquals("a", File(dropbox.folder, "a.txt").readText())
        assertEquals("b", File(dropbox.folder, "b.txt").readText())
    }

    /** Copy or move the selected entries out of Dropbox, pasted at internal storage's root through the copy/move screens. */
    private fun pasteOutOfDropbox(activity: MainActivity, fragment: DropBoxFragment, button: View, vararg picked: String) {
        // Picks the named entries (a long press, then taps) before pressing the copy or move
        // button.
        Device.pickRows(fragment.binding!!.recyclerView, picked.map { row(fragment, it) })
        button.performClick()
        Device.pasteAtStorageRoot(activity)
        // The paste ends with the screen back on DropBoxFragment, so the test waits for that
        // before checking files.
        Device.settle { Device.screen(activity) is DropBoxFragment }
    }

    @Test
    fun moveOutIntoInternalStorage() {
        File(dropbox.folder, "Trip").mkdirs()
        File(dropbox.folder, "Trip/day1.txt").writeText("walk")
        File(dropbox.folder, "list.txt").writeText("eggs")
        val storage = Device.mountStorage()
        val (activity, fragment) = openDropbox()
        // A folder and a file are moved together. The folder's contents are rebuilt under the
        // storage root.
        pasteOutOfDropbox(activity, fragment, fragment.binding!!.btnMove, "Trip", "list.txt")
        assertEquals("walk", File(storage, "Trip/day1.txt").readText())
        assertEquals("eggs", File(storage, "list.txt").readText())
        assertFalse(File(dropbox.folder, "Trip").exists())
        assertFalse(File(dropbox.folder, "list.txt").exists())
    }

    @Test
    fun moveOutOntoTheSdCard() {
        File(dropbox.folder, "list.txt").writeText("eggs")
        Device.mountStorage()
        val card = Device.insertSdCard()
        val (activity, fragment) = openDropbox()
        Device.longPressRow(fragment.binding!!.recyclerView, row(fragment, "list.txt"))
        fragment.binding!!.btnMove.performClick()
        Device.settle { Device.screen(activity) is com.melvalio.example.presentation.copymove.CopyMoveFragment }
        activity.findViewById<View>(R.id.copyMoveSdCard).performClick()
        // The SD card screen has its current directory set only once it has loaded. Pasting
        // earlier would have no destination.
        Device.settle { (Device.screen(activity) as? com.melvalio.example.presentation.sdcard.SdCardFragment)?.currentDir != null }
        activity.findViewById<View>(R.id.copyMovePaste).performClick()
        Device.settle { Device.screen(activity) is DropBoxFragment }
        // `card` is the SD card root that Device.insertSdCard returned, where the file is pasted.
        assertEquals("eggs", File(card, "list.txt").readText())
        assertFalse(File(dropbox.folder, "list.txt").exists())
    }

    @Test
    fun copyOutKeepsTheDropboxFiles() {
        File(dropbox.folder, "list.txt").writeText("eggs")
        val storage = Device.mountStorage()
        val (activity, fragment) = openDropbox()
        pasteOutOfDropbox(activity, fragment, fragment.binding!!.btnCopy, "list.txt")
        assertEquals("eggs", File(storage, "list.txt").readText())
        assertEquals("eggs", File(dropbox.folder, "list.txt").readText())
    }

    /** Dropbox's copy goes through the copy/move screens' cloud step into a Drive folder; paste streams the entries there. */
    @Test
    fun moveOutIntoGoogleDrive() {
        val drive = DriveHost(Files.createTempDirectory("drive").toFile())
        try {
            // The Drive account is signed in first, so the Drive screen opened from the copy/move
            // cloud step can list files.
            drive.signIn()
            File(drive.folder, "Inbox").mkdirs()
            File(dropbox.folder, "Trip").mkdirs()
            File(dropbox.folder, "Trip/day1.txt").writeText("walk")
            File(dropbox.folder, "list.txt").writeText("eggs")
            val (activity, fragment) = openDropbox()
            Device.pickRows(fragment.binding!!.recyclerView, listOf(row(fragment, "Trip"), row(fragment, "list.txt")))
            fragment.binding!!.btnMove.performClick()
            Device.settle { Device.screen(activity) is com.melvalio.example.presentation.copymove.CopyMoveFragment }
            activity.findViewById<View>(R.id.copyMoveCloud).performClick()
            Device.settle { activity.findViewById<View>(R.id.btnGoogleDrive) != null }
            activity.findViewById<View>(R.id.btnGoogleDrive).performClick()
            val screen = { Device.screen(activity) as? com.melvalio.example.presentation.googledrive.GoogleDriveFragment }
            // Inbox is the only entry at the Drive root, so once the list is loaded, row 0 is
            // Inbox.
            Device.settle { screen()?.isLoading == false && screen()?.fileAdapter?.allItems?.isNotEmpty() == true }
            Device.tapRow(screen()!!.binding!!.recyclerView, 0)
            // Two breadcrumbs, the root and Inbox, show that Inbox is open and will receive the
            // paste.
            Device.settle { screen()?.isLoading == false && screen()?.breadcrumbs?.size == 2 }
            activity.findViewById<View>(R.id.copyMovePaste).performClick()
            // The wait covers both the return to the Dropbox screen and the nested file's arrival,
            // since the move streams each entry separately.
            Device.settle { Device.screen(activity) is DropBoxFragment && File(drive.folder, "Inbox/Trip/day1.txt").exists() }
            assertEquals("eggs", File(drive.folder, "Inbox/list.txt").readText())
            assertEquals("walk", File(drive.folder, "Inbox/Trip/day1.txt").readText())
            assertFalse(File(dropbox.folder, "list.txt").exists())
            assertFalse(File(dropbox.folder, "Trip").exists())
        } finally {
            drive.stop()
            drive.folder.deleteRecursively()
        }
    }

    @Test
    fun logoutForgetsTheAccount() {
        val (activity, fragment) = openDropbox()
        // The client is captured before logout, to check that its token stops working afterwards.
        val client = fragment.client!!
        // Logout is triggered through the toolbar menu's action, the same path a menu tap takes.
        fragment.binding!!.dropBoxTopLayout.menu.performIdentifierAction(R.id.btnLogout, 0)
        Device.settle { Device.screen(activity) !is DropBoxFragment }
        assertNull(DropboxCredentialUtil(activity).prefs.getString("credential", null))
        // The server no longer accepts the old client's token, so the account request fails.
        assertTrue(runCatching { client.users().currentAccount }.isFailure)
    }
}
