/*
 * Robolectric tests of the Downloads screen, driven from the home screen's Downloads button.
 * storageWithDownloads wipes the mounted storage and writes a Download folder with three files of
 * different sizes and modification times, plus any saved sort settings. openDownloads then waits
 * until the DownloadFragment shows the expected number of rows. Each test reads the list through
 * the visible row views and checks either the files on disk or the saved preferences. Storage and
 * preferences are rebuilt in every test, so the tests do not depend on each other.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.presentation.downloads.DownloadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadScreenTest {

    /**
     * Set by storageWithDownloads, which must run first in each test, so the assertions can look
     * at the folder directly.
     */
    private lateinit var download: File

    /** The Download folder with three files of known sizes and dates (and a folder, not listed). */
    private fun storageWithDownloads(vararg prefs: Pair<String, Int>) {
        // Deletes everything under the storage root, so files left by an earlier test never show
        // up in this listing.
        val root = Device.mountStorage().also { r -> r.listFiles()?.forEach { it.deleteRecursively() } }
        // The sizes and times are chosen so every sort gives a known order: by name a, b, c; by
        // size (5000, 900, 5 bytes) a-movie, c-report, b-notes; by time (1e12, 2e12, 3e12 ms) also
        // a-movie, c-report, b-notes.
        download = File(root, "Download").apply { mkdirs() }
        File(download, "b-notes.txt").apply { writeText("notes"); setLastModified(3_000_000_000_000) }
        File(download, "a-movie.mp4").apply { writeBytes(ByteArray(5000)); setLastModified(1_000_000_000_000) }
        File(download, "c-report.pdf").apply { writeBytes(ByteArray(900)); setLastModified(2_000_000_000_000) }
        File(download, "folder").mkdirs()
        // Writes into the app's default preference file (package name plus "_preferences").
        // commit() writes synchronously, so the values are in place before the activity starts and
        // reads them.
        RuntimeEnvironment.getApplication().let { it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE) }
            .edit().apply { prefs.forEach { (k, v) -> putInt(k, v) } }.commit()
    }

    /**
     * Polls until the current screen is a DownloadFragment and its list shows exactly `rows` rows,
     * then returns that fragment.
     */
    private fun openDownloads(rows: Int): DownloadFragment {
        val activity = Device.startAtHome()
        activity.findViewById<View>(R.id.btnDownloads).performClick()
        var screen: DownloadFragment? = null
        // The lambda keeps the last fragment it found in `screen`. The `== true` turns a null
        // fragment into false, so polling goes on.
        Device.settle { screen = Device.screen(activity) as? DownloadFragment; screen?.let { names(it).size == rows } == true }
        return screen!!
    }

    /**
     * The same RecyclerView is used for reading rows and for the long-press and tap helpers.
     */
    private fun list(screen: DownloadFragment) = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Reads only the row views that are laid out, in layout order, not the adapter's data. A row
     * that is scrolled off screen would not be counted.
     */
    private fun names(screen: DownloadFragment) = list(screen).let { l ->
        (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.txtDocName).text.toString() }
    }

    /** Home's Downloads button lists the Download folder's files, by name as the default sort. */
    @Test
    fun downloadsListsTheFilesOfTheDownloadFolder() {
        // No prefs are passed, so the screen uses its default sort.
        storageWithDownloads()
        val screen = openDownloads(3)
        assertEquals(listOf("a-movie.mp4", "b-notes.txt", "c-report.pdf"), names(screen))
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.emptyLayout).visibility)
    }

    /** The saved download sort orders the list; the sort sheet changes it (date, ascending). */
    @Test
    fun downloadsFollowTheSavedSortAndTheSortSheet() {
        // The saved pair (2, 1) should list the files largest first: a-movie, c-report, b-notes.
        storageWithDownloads("download_sort_by" to 2, "download_sort_order" to 1)
        val screen = openDownloads(3)
        assertEquals(listOf("a-movie.mp4", "c-report.pdf", "b-notes.txt"), names(screen))

        // The main looper is idled after the click so the sort sheet dialog is showing before it
        // is looked up.
        screen.requireView().findViewById<View>(R.id.imgSort).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.dateRB).performClick()
        sheet.findViewById<View>(R.id.ascRB).performClick()
        sheet.findViewById<View>(R.id.btnFilterApply).performClick()
        // Date ascending gives the same list as the saved sort did, so the new order alone cannot
        // show that the sheet worked. The saved values checked below are what confirm it.
        Device.settle { names(screen).first() == "a-movie.mp4" && names(screen).last() == "b-notes.txt" }
        assertEquals(listOf("a-movie.mp4", "c-report.pdf", "b-notes.txt"), names(screen))
        val prefs = RuntimeEnvironment.getApplication().let { it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE) }
        // Choosing date and ascending in the sheet is expected to save sort_by 1 and sort_order 0.
        assertEquals(1, prefs.getInt("download_sort_by", -1))
        assertEquals(0, prefs.getInt("download_sort_order", -1))
    }

    /** An empty Download folder shows the empty state. */
    @Test
    fun emptyDownloadFolderShowsTheEmptyState() {
        storageWithDownloads()
        // Empties the Download folder after setting it up, so the screen has nothing to list.
        download.listFiles()!!.forEach { it.deleteRecursively() }
        val activity = Device.startAtHome()
        activity.findViewById<View>(R.id.btnDownloads).performClick()
        var empty: View? = null
        // Waiting for zero rows would also succeed before the list has loaded. The test therefore
        // waits for the empty layout to become visible.
        Device.settle { empty = (Device.screen(activity) as? DownloadFragment)?.view?.findViewById(R.id.emptyLayout); empty?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty!!.visibility)
    }

    /** Long presses pick two files; delete, confirmed, removes them from the folder and the list. */
    @Test
    fun deletingASelectionRemovesItsFiles() {
        storageWithDownloads()
        val screen = openDownloads(3)
        // The long press on row 0 (a-movie) starts selection mode. The tap on row 2 (c-report)
        // adds that file to the selection.
        Device.longPressRow(list(screen), 0)
        Device.tapRow(list(screen), 2)
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.bottomLayout).visibility)

        screen.requireView().findViewById<View>(R.id.txtDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // btnYes is the confirm button of the delete dialog. The looper idle above makes sure that
        // dialog is the latest one.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        Device.settle { names(screen) == listOf("b-notes.txt") }

        assertEquals(listOf("b-notes.txt"), names(screen))
        assertFalse(File(download, "a-movie.mp4").exists())
        assertFalse(File(download, "c-report.pdf").exists())
        assertTrue(File(download, "b-notes.txt").exists())
        // The bottom action bar hides again once the deleted files leave the selection.
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.bottomLayout).visibility)
    }

    /** Picks the rows at positions (a long press, then taps) and opens the more menu. */
    private fun pickAndOpenMore(screen: DownloadFragment, vararg positions: Int) {
        // Device.pickRows receives the positions as a list. Positions follow the default name
        // order.
        Device.pickRows(list(screen), positions.toList())
        screen.requireView().findViewById<View>(R.id.txtMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Confirms the latest dialog and then runs the main-thread work that the confirmation posts.
     */
    private fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The more menu's zip packs the picked files into a new archive at the storage root. */
    @Test
    fun zippingASelectionMakesAnArchiveOfIt() {
        storageWithDownloads()
        val screen = openDownloads(3)
        // Under name order, positions 0 and 1 are a-movie and b-notes.
        pickAndOpenMore(screen, 0, 1)
        screen.requireView().findViewById<View>(R.id.txtSelectionZip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirm()

        // The archive is expected in the storage root, the parent of Download, and not inside
        // Download.
        val root = download.parentFile!!
        var archive: File? = null
        // Waits for a .zip file to appear and for selection mode to end, so the archive is not
        // read while it is still being written.
        Device.settle { archive = root.listFiles()?.firstOrNull { it.name.endsWith(".zip") }; archive != null && !screen.isSelecting }
        // Only the entry names are checked, sorted so the order inside the archive does not
        // matter. Entry contents are not compared.
        val entries = java.util.zip.ZipFile(archive!!).use { zip -> zip.entries().toList().map { it.name }.sorted() }
        assertEquals(listOf("a-movie.mp4", "b-notes.txt"), entries)
    }

    /** The more menu's safe folder hides the picked file: it leaves the folder and the list. */
    @Test
    fun movingToTheSafeFolderHidesTheFile() {
        storageWithDownloads()
        val screen = openDownloads(3)
        // Position 2 under name order is c-report.pdf.
        pickAndOpenMore(screen, 2)
        screen.requireView().findViewById<View>(R.id.txtSelectionSafe).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirm()

        Device.settle { names(screen) == listOf("a-movie.mp4", "b-notes.txt") }
        assertEquals(listOf("a-movie.mp4", "b-notes.txt"), names(screen))
        // Only the file's absence from Download is checked. Where the safe folder keeps it is not
        // examined here.
        assertFalse(File(download, "c-report.pdf").exists())
    }
}
