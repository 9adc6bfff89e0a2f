/*
 * Runs Google Drive flows against DriveHost, a local server whose contents are the files in its
 * temp folder. Each test writes files there, opens the Drive screen from home, acts on it, and
 * then checks both the screen and the folder. Tests that pass signIn = true to openDrive answer
 * the sign-in prompt. Tests that call drive.signIn() before launch skip it. Because JUnit builds a
 * new instance for each test, every test gets its own folder and host, and stop() removes them
 * afterwards.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.core.manger.googledrive.GoogleUploadWorker
import com.melvalio.example.presentation.cloudstorage.CloudStorageFragment
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import com.melvalio.example.presentation.copymove.cloud.CopyMoveCloudFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

/** Home's cloud button, the cloud hub and Google Drive against the local Drive replacement. */
@RunWith(RobolectricTestRunner::class)
class GoogleDriveTest {

    /**
     * Created once per test instance, so no Drive contents leak from one test to the next; tests
     * add files to drive.folder directly and then read it back to see what the app changed on
     * Drive.
     */
    private val drive = DriveHost(Files.createTempDirectory("drive").toFile())

    @After
    fun stop() {
        // The host is stopped before its folder is deleted; in unreachableServerShowsTheError the
        // test has already stopped it, so this is its second stop call.
        drive.stop()
        drive.folder.deleteRecursively()
    }

    /**
     * A RecyclerView makes child views only during layout, so the list is measured and laid out at
     * 480 by 1600 first; the result holds the names of the rows that fit, in screen order, not
     * every adapter item.
     */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.txtImageName).text.toString() }
    }

    /** From home through the hub (signing in when asked) to the Drive's top folder, listed. */
    private fun openDrive(activity: MainActivity, signIn: Boolean): GoogleDriveFragment {
        // Home's cloud button leads to the hub, and the hub's Google Drive button leads to the
        // Drive screen.
        activity.findViewById<View>(R.id.btnCloud).performClick()
        Device.settle { Device.screen(activity) is CloudStorageFragment }
        activity.findViewById<View>(R.id.btnGoogleDrive).performClick()
        // Only tests that did not call drive.signIn() beforehand are prompted, so only they answer
        // here.
        if (signIn) drive.answerSignIn(activity)
        // The safe cast keeps the condition false while the hub is still showing, so this waits
        // for the Drive screen itself to finish its first listing.
        Device.settle { (Device.screen(activity) as? GoogleDriveFragment)?.isLoading == false }
        return Device.screen(activity) as GoogleDriveFragment
    }

    /** Signing in from the hub lists My Drive with the quota; a folder opens with its crumb, back returns; search; sign out. */
    @Test
    fun signInBrowseAndSignOut() {
        Device.mountStorage()
        File(drive.folder, "Reports").mkdirs()
        File(drive.folder, "Reports/q1.txt").writeText("first quarter")
        File(drive.folder, "notes.txt").writeText("hello")
        val activity = Device.startAtHome()
        val screen = openDrive(activity, signIn = true)
        val binding = screen.binding!!
        assertEquals(listOf("Reports", "notes.txt"), rows(binding.recyclerView))
        // The quota arrives separately from the list, so the test waits for text before comparing.
        Device.settle { binding.storageText.text.isNotEmpty() }
        // The used figure is the sum of the two files written above: "first quarter" is 13 bytes
        // and "hello" is 5, so 13 + 5 = 18 B.
        assertEquals("18 B/16.1 GB", binding.storageText.text.toString())

        // Row 0 is Reports; opening it loads its contents and adds a crumb after the My Drive one.
        Device.tapRow(binding.recyclerView, 0)
        Device.settle { !screen.isLoading }
        assertEquals(listOf("q1.txt"), rows(binding.recyclerView))
        assertEquals(listOf("My Drive  ›", "Reports  ›"), Device.texts(binding.rvNav))

        // Back inside a folder returns to its parent listing and leaves the Drive screen open.
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { !screen.isLoading }
        assertEquals(listOf("Reports", "notes.txt"), rows(binding.recyclerView))

        // The search action shows the search bar; typing "note" narrows the list to the one
        // matching name.
        binding.googleDriveToolbar.menu.performIdentifierAction(R.id.btnDriveSearch, 0)
        binding.searchInput.setText("note")
        Device.settle { rows(binding.recyclerView) == listOf("notes.txt") }
        assertEquals(listOf("notes.txt"), rows(binding.recyclerView))
        // Back first closes the search, hiding its toolbar and bringing both top-level rows back.
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { rows(binding.recyclerView).size == 2 }
        assertEquals(View.GONE, binding.searchToolbar.visibility)
        assertEquals(listOf("Reports", "notes.txt"), rows(binding.recyclerView))

        // Signing out ends on the hub, whose status text shows no account.
        binding.googleDriveToolbar.menu.performIdentifierAction(R.id.btnDriveSignOut, 0)
        Device.settle { Device.screen(activity) is CloudStorageFragment }
        assertEquals("Not signed in", activity.findViewById<android.widget.TextView>(R.id.statusText).text.toString())
    }

    /** A sign-in given up leaves the hub with a toast, no account and no Drive screen. */
    @Test
    fun cancelledSignInStaysOnTheHub() {
        Device.mountStorage()
        val activity = Device.startAtHome()
        activity.findViewById<View>(R.id.btnCloud).performClick()
        Device.settle { Device.screen(activity) is CloudStorageFragment }
        activity.findViewById<View>(R.id.btnGoogleDrive).performClick()
        // Takes the sign-in request the hub started and answers it as cancelled with no data, as
        // if the user closed the account picker.
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, android.app.Activity.RESULT_CANCELED, null)
        Device.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Failed to sign in", ShadowToast.getTextOfLatestToast())
        assertTrue(Device.screen(activity) is CloudStorageFragment)
        // The cancel must leave no signed-in Google account behind.
        assertEquals(null, com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(activity))
    }

    /** A Drive server that can't be reached: the list stays empty with its empty view and an error toast. */
    @Test
    fun unreachableServerShowsTheError() {
        // The account exists before launch but the server is stopped, so the screen opens without
        // a prompt and its listing request fails.
        drive.signIn()
        Device.mountStorage()
        drive.stop()
        val activity = Device.startAtHome()
        val screen = openDrive(activity, signIn = false)
        assertEquals("An error has occurred", ShadowToast.getTextOfLatestToast())
        // Nothing is listed after the failure, and the refresh indicator must not be left
        // spinning.
        assertEquals(0, screen.fileAdapter.itemCount)
        assertFalse(screen.binding!!.swipeRefresh.isRefreshing)
    }

    /** A selected file downloads into Download; a tapped PDF downloads and opens in the PDF viewer. */
    @Test
    fun downloadAndOpen() {
        // Signed in before launch, so openDrive is called with signIn = false.
        drive.signIn()
        val root = Device.mountStorage()
        File(drive.folder, "notes.txt").writeText("hello")
        File(drive.folder, "paper.pdf").writeText("%PDF-1.4 tiny")
        val activity = Device.startAtHome()
        val screen = openDrive(activity, signIn = false)
        val list = screen.binding!!.recyclerView
        // Laying the list out first makes row 0, notes.txt, exist for the long press; row 1 is
        // paper.pdf.
        rows(list)
        Device.longPressRow(list, 0)
        // The copy action on a Drive selection saves the file into the device's Download folder.
        screen.binding!!.bottomMenuLayout.imgCopy.performClick()
        val saved = File(root, "Download/notes.txt")
        // The wait checks the content as well as existence, because the file can exist before all
        // of it is written.
        Device.settle { saved.exists() && saved.readText() == "hello" }
        assertEquals("hello", saved.readText())

        // The list is laid out again before the PDF row is tapped.
        rows(list)
        Device.tapRow(list, 1)
        Device.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(PDFViewerActivity::class.java.name, viewer.component!!.className)
        // The extra holds a local path; reading the PDF text back through it shows that the file
        // was downloaded before the viewer started.
        assertEquals("%PDF-1.4 tiny", File(viewer.getStringExtra("pdf_extra")!!).readText())
    }

    /** Deleting a selected folder after the confirmation removes it from Drive and from the list. */
    @Test
    fun deleteAfterConfirmation() {
        drive.signIn()
        Device.mountStorage()
        // apply creates the Old folder before writing the file inside it.
        File(drive.folder, "Old/a.txt").apply { parentFile!!.mkdirs(); writeText("a") }
        File(drive.folder, "keep.txt").writeText("k")
        val activity = Device.startAtHome()
        val screen = openDrive(activity, signIn = false)
        val list = screen.binding!!.recyclerView
        rows(list)
        // Row 0 is the Old folder; the delete action asks for confirmation before removing
        // anything.
        Device.longPressRow(list, 0)
        screen.binding!!.bottomMenuLayout.imgDelete.performClick()
        Device.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        // Waits for both effects: the folder is gone from Drive and the list has reloaded without
        // it.
        Device.settle { !File(drive.folder, "Old").exists() && rows(list) == listOf("keep.txt") }
        assertFalse(File(drive.folder, "Old").exists())
        assertEquals(listOf("keep.txt"), rows(list))
    }

    /** Types text into the dialog shown and takes its positive button. */
    private fun answerDialog(text: String) {
        Device.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The cast to the androidx AlertDialog is what gives access to getButton for the positive
        // button.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The name field in this dialog has the id actionNewPlaylist.
        dialog.findViewById<android.widget.EditText>(R.id.actionNewPlaylist)!!.setText(text)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The menu's create folder makes the folder on Drive; rename of the selected row renames it there. */
    @Test
    fun createFolderAndRename() {
        drive.signIn()
        Device.mountStorage()
        File(drive.folder, "keep.txt").writeText("k")
        val activity = Device.startAtHome()
        val screen = openDrive(activity, signIn = false)
        val list = screen.binding!!.recyclerView
        // Create folder comes from the toolbar menu and needs no selection; the dialog's name
        // becomes the new folder on Drive.
        screen.binding!!.googleDriveToolbar.menu.performIdentifierAction(R.id.btnDriveCreateFolder, 0)
        answerDialog("Photos")
        Device.settle { File(drive.folder, "Photos").isDirectory && rows(list) == listOf("Photos", "keep.txt") }
        assertEquals(listOf("Photos", "keep.txt"), rows(list))

        // Row 1 is keep.txt; with it selected, rename from the menu applies to that row.
        Device.longPressRow(list, 1)
        screen.binding!!.googleDriveToolbar.menu.performIdentifierAction(R.id.btnDriveRename, 0)
        answerDialog("kept.txt")
        Device.settle { rows(list) == listOf("Photos", "kept.txt") }
        // The old content "k" under the new name shows the same file was renamed, not a new one
        // created.
        assertEquals("k", File(drive.folder, "kept.txt").readText())
        assertEquals(listOf("Photos", "kept.txt"), rows(list))
    }

    /** Internal storage's copy goes through the copy/move screens' cloud step into a Drive folder; paste uploads there. */
    @Test
    fun copyLocalFilesIntoDrive() {
        drive.signIn()
        // Uploads run as WorkManager work, so the test keeps this handle to check them at the end.
        val work = Device.startWorkManager()
        val root = Device.mountStorage()
        // Everything except Android is removed, so the local list holds just Album and a.txt.
        root.listFiles()?.filter { it.name != "Android" }?.forEach { it.deleteRecursively() }
        File(root, "Album/inner").mkdirs()
        File(root, "Album/inner/b.txt").writeText("second")
        File(root, "a.txt").writeText("first")
        File(drive.folder, "Inbox").mkdirs()
        val activity = Device.startAtHome()
        activity.findViewById<View>(R.id.internalStorageCard).performClick()
        // Looked up on every call so it always finds the list currently on screen, never an older
        // view.
        val local = { activity.findViewById<RecyclerView>(R.id.rvFilePicker) }
        Device.settle { Device.screen(activity) is InternalStorageFragment && local() != null && rows(local()).size >= 2 }
        // The long press on Album starts a selection; the plain click on a.txt then adds it.
        local().getChildAt(rows(local()).indexOf("Album")).performLongClick()
        local().getChildAt(rows(local()).indexOf("a.txt")).performClick()
        activity.findViewById<View>(R.id.imgCopy).performClick()
        Device.settle { Device.screen(activity) is CopyMoveFragment }
        // The copy/move screen's cloud entry leads to a cloud picker, where Google Drive is chosen
        // as the destination.
        activity.findViewById<View>(R.id.copyMoveCloud).performClick()
        Device.settle { Device.screen(activity) is CopyMoveCloudFragment }
        activity.findViewById<View>(R.id.btnGoogleDrive).performClick()
        Device.settle { (Device.screen(activity) as? GoogleDriveFragment)?.isLoading == false }
        val screen = Device.screen(activity) as GoogleDriveFragment
        // The visible copy/move bar shows the Drive screen was opened as a paste target, not for
        // browsing.
        assertEquals(View.VISIBLE, screen.binding!!.copyMoveLayout.root.visibility)
        rows(screen.binding!!.recyclerView)
        // Inbox is the only row; tapping it makes it the current folder the paste uploads into.
        Device.tapRow(screen.binding!!.recyclerView, 0)
        Device.settle { !screen.isLoading }

        // Paste returns to internal storage at once, while the uploads continue as background
        // work.
        activity.findViewById<View>(R.id.copyMovePaste).performClick()
        Device.settle { Device.screen(activity) is InternalStorageFragment }
        // Work is tagged with the worker's class name; the wait needs every job finished and the
        // deepest file present on Drive.
        Device.settle { work.getWorkInfosByTag(GoogleUploadWorker::class.java.name).get().all { it.state.isFinished } &&
            File(drive.folder, "Inbox/Album/inner/b.txt").exists() }
        assertEquals("first", File(drive.folder, "Inbox/a.txt").readText())
        assertEquals("second", File(drive.folder, "Inbox/Album/inner/b.txt").readText())
        // The local file is still there, so the operation was a copy, not a move.
        assertTrue(File(root, "a.txt").exists())
    }
}
