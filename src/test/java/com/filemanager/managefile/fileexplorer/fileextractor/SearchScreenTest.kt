/*
 * Drives home's search screen over a seeded storage tree. storageWithFiles wipes the storage root,
 * writes six files with set ages and installs MediaIndex. openSearch taps home's search button and
 * waits until all six files are listed. names reads whichever name view each row type carries.
 * Tests type queries, tap filter chips, use the history list and the selection bar, then check the
 * rows, the activities started, the files on disk, and the trash and safe-folder stores.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.presentation.search.SearchFragment
import com.melvalio.example.presentation.ui.activities.audioplayer.AudioPlayerActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import kotlinx.coroutines.flow.first

/** A tall and wide screen, so every row and chip of the lists is laid out at once. */
@Config(qualifiers = "w720dp-h720dp")
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    /**
     * One day in milliseconds, used for the file ages below.
     */
    private val day = 86_400_000L

    /** Files of each kind with set dates: two documents and a photo recent, older ones. */
    private fun storageWithFiles() {
        // Everything already under the root is removed first, so these six files are the only
        // ones; openSearch's count of 6 depends on that.
        val root = Device.mountStorage().also { r -> r.listFiles()?.forEach { it.deleteRecursively() } }
        // Ages are set relative to now, so the past-7-days chip keeps the same files whatever day
        // the test runs.
        val now = System.currentTimeMillis()
        // Creates the parent folders, writes the given number of zero bytes, and sets the
        // modification time to now minus age.
        fun file(path: String, age: Long, bytes: Int = 10) = File(root, path).apply {
            parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)); setLastModified(now - age)
        }
        // Four of the six names contain "report": the 2024 pdf and the photo are 2 hours old, the
        // notes are 5 days old and the old pdf 10 days old. Listed by name they read 2024, notes,
        // old, photo, the order the tests expect.
        file("Download/report-2024.pdf", 2 * 3_600_000L)
        file("Documents/report-old.pdf", 10 * day)
        file("Documents/report-notes.txt", 5 * day)
        file("Pictures/report-photo.jpg", 2 * 3_600_000L)
        file("Music/song.mp3", 40 * day)
        file("Download/data.bin", 20 * day)
        // Installed after the files exist, so the index covers all six.
        MediaIndex.install(root)
    }

    private fun openSearch(): SearchFragment {
        val activity = Device.startAtHome()
        return openSearch(activity)
    }

    private fun openSearch(activity: com.melvalio.example.presentation.ui.activities.main.MainActivity): SearchFragment {
        activity.findViewById<View>(R.id.btnSearch).performClick()
        var screen: SearchFragment? = null
        // Each check stores the screen it finds, and the wait ends only when that screen lists all
        // six files. Callers therefore start from the full, unfiltered list.
        Device.settle { screen = Device.screen(activity) as? SearchFragment; screen?.let { names(it).size == 6 } == true }
        return screen!!
    }

    private fun view(screen: SearchFragment, id: Int) = screen.requireView().findViewById<View>(id)

    /** The names the result list shows (document, image, video and audio rows alike). */
    private fun names(screen: SearchFragment): List<String> {
        val list = view(screen, R.id.allFilesRecyclerView) as RecyclerView
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // Each row type carries one of these name ids. firstNotNullOf takes the one present
            // and throws NoSuchElementException when a row has none of them.
            listOf(R.id.txtDocName, R.id.txtImageName, R.id.txtVideoName, R.id.txtAudioName)
                .firstNotNullOf { row.findViewById<TextView>(it) }.text.toString()
        }
    }

    private fun type(screen: SearchFragment, text: String) {
        (view(screen, R.id.edtSearch) as EditText).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun chips(screen: SearchFragment): RecyclerView = view(screen, R.id.filterRecyclerView) as RecyclerView

    private fun tapChip(screen: SearchFragment, label: String) {
        val list = chips(screen)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Home's search: typing lists the matching files of the storage; no match shows the empty state, without the last rows. */
    @Test
    fun typingANameListsTheMatchingFiles() {
        storageWithFiles()
        val screen = openSearch()
        // Upper-case "REPORT" still finds the four lower-case report files, so the query ignores
        // case.
        type(screen, "REPORT")
        Device.settle { names(screen).size == 4 }
        assertEquals(listOf("report-2024.pdf", "report-notes.txt", "report-old.pdf", "report-photo.jpg"), names(screen))

        type(screen, "nothing-like-this")
        Device.settle { view(screen, R.id.noFileLayout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view(screen, R.id.noFileLayout).visibility)
        // The empty state is checked first. The old rows are then awaited with their own settle
        // before the empty list is asserted.
        Device.settle { names(screen).isEmpty() }
        assertEquals(emptyList<String>(), names(screen))
    }

    /**
     * After a search (the filters come back when it is done), a type chip keeps its kind, then a
     * format chip its extension, then a time chip the recent ones.
     */
    @Test
    fun filterChipsNarrowTheResultsAloneAndTogether() {
        storageWithFiles()
        val screen = openSearch()
        type(screen, "report")
        (view(screen, R.id.edtSearch) as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        Device.settle { names(screen).size == 4 && view(screen, R.id.filterCollaps).visibility == View.VISIBLE }

        // Documents keeps both PDFs and the notes, and drops report-photo.jpg.
        tapChip(screen, screen.getString(R.string.documents))
        Device.settle { names(screen).size == 3 }
        assertEquals(listOf("report-2024.pdf", "report-notes.txt", "report-old.pdf"), names(screen))

        // PDF removes report-notes.txt, leaving the 2-hour-old and the 10-day-old PDF.
        tapChip(screen, "PDF")
        Device.settle { names(screen).size == 2 }
        assertEquals(listOf("report-2024.pdf", "report-old.pdf"), names(screen))

        // Past 7 days keeps the PDF that is 2 hours old. report-old.pdf is 10 days old, beyond 7 ×
        // day, so the three chips together leave one row.
        tapChip(screen, screen.getString(R.string.past_7_days))
        Device.settle { names(screen).size == 1 }
        assertEquals(listOf("report-2024.pdf"), names(screen))
    }

    /** A finished search is kept; tapping it searches again; its cross removes it. */
    @Test
    fun searchHistoryRoundTrip() {
        storageWithFiles()
        val screen = openSearch()
        val box = view(screen, R.id.edtSearch) as EditText
        type(screen, "song")
        // The done action records "song" in the history. Clearing the box and clicking it then
        // shows the history list.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE)
        type(screen, "")
        box.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val history = view(screen, R.id.historyRecyclerView) as RecyclerView
        Device.settle { history.childCount == 1 }
        assertEquals(View.VISIBLE, history.visibility)
        assertEquals("song", history.getChildAt(0).findViewById<TextView>(R.id.txtName).text.toString())

        // Tapping the entry puts "song" back in the box and runs the search again.
        history.getChildAt(0).performClick()
        Device.settle { names(screen) == listOf("song.mp3") }
        assertEquals("song", box.text.toString())
        assertEquals(listOf("song.mp3"), names(screen))

        box.performClick()
        Device.settle { history.childCount == 1 }
        // The cross removes the only entry, leaving both the views and the adapter empty.
        history.getChildAt(0).findViewById<View>(R.id.imgSearchDel).performClick()
        Device.settle { history.childCount == 0 }
        assertEquals(0, history.adapter!!.itemCount)
    }

    /** A tapped song result opens the player on it, and the playback service plays it. */
    @Test
    fun aTappedSongResultPlaysInThePlayer() {
        storageWithFiles()
        // The song is given a 95,000 ms length, and 95 seconds is the 01:35 the total-time label
        // shows.
        Device.playable(File(Device.mountStorage(), "Music/song.mp3"), 95_000)
        val activity = Device.startAtHome()
        val screen = openSearch(activity)
        type(screen, "song")
        Device.settle { names(screen) == listOf("song.mp3") }
        Device.tapRow(view(screen, R.id.allFilesRecyclerView) as RecyclerView, 0)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, started.component!!.className)
        // Robolectric records the started intent without launching it, so the player activity is
        // built here from that intent.
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, started).setup().get()
        // Runs the services started so far, so the playback service acts before isPlaying is read.
        Device.runServices()
        assertTrue(player.isPlaying)
        assertEquals("song", player.binding.txtMusicTitle.text.toString())
        assertEquals("01:35", player.binding.songTotalTime.text.toString())
        assertEquals(R.drawable.ic_video_pause, shadowOf(player.binding.playPauseButton.drawable).createdFromResId)

        player.binding.imgForwardSec.performClick()
        Device.runServices()
        // Forward from the start shows 00:10, so one tap moves ten seconds.
        assertEquals("00:10", player.binding.songCurrentProgress.text.toString())
        player.binding.playPauseButton.performClick()
        Device.runServices()
        assertFalse(player.isPlaying)
        assertEquals(R.drawable.ic_video_play, shadowOf(player.binding.playPauseButton.drawable).createdFromResId)
    }

    /** A long press starts selecting: the bar shows, the cab counts; select-all takes every result; back ends it. */
    @Test
    fun aLongPressSelectsResultsAndSelectAllTakesThemAll() {
        storageWithFiles()
        val screen = openSearch()
        type(screen, "report")
        Device.settle { names(screen).size == 4 }
        val list = view(screen, R.id.allFilesRecyclerView) as RecyclerView
        // Row 1 of the four results, in name order, is report-notes.txt.
        Device.longPressRow(list, 1)
        // The last Toolbar among searchTopLayout's children is taken as the bar whose title shows
        // the count.
        val cab = (view(screen, R.id.searchTopLayout) as android.view.ViewGroup).let { top ->
            (0 until top.childCount).map { top.getChildAt(it) }.filterIsInstance<Toolbar>().last()
        }
        val selected = screen.getString(R.string.selected)
        assertEquals(View.VISIBLE, view(screen, R.id.searchMenuLayout).visibility)
        // The title is the count followed by the localised "selected" word.
        assertEquals("1 $selected", cab.title.toString())
        assertEquals(listOf("report-notes.txt"), screen.searchedAdapter!!.getSelectedFiles().map { it.title })

        // Select all through the bar's menu takes all four results.
        cab.menu.performIdentifierAction(R.id.btnImageAll, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4 $selected", cab.title.toString())
        assertEquals(4, screen.searchedAdapter!!.getSelectedFiles().size)

        // Back ends the selection, clearing it and hiding the bar, rather than leaving the screen.
        screen.requireActivity().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, view(screen, R.id.searchMenuLayout).visibility)
        assertEquals(0, screen.searchedAdapter!!.getSelectedFiles().size)
        assertFalse(screen.isSelectionMode)
    }

    /** A tapped PDF result opens the PDF viewer on it, a picture the image viewer. */
    @Test
    fun tappedResultsOpenInTheirViewers() {
        storageWithFiles()
        val activity = Device.startAtHome()
        val screen = openSearch(activity)
        type(screen, "report")
        Device.settle { names(screen).size == 4 }
        val list = view(screen, R.id.allFilesRecyclerView) as RecyclerView

        // Positions are looked up from the shown names each time rather than fixed.
        Device.tapRow(list, names(screen).indexOf("report-2024.pdf"))
        val pdf = shadowOf(activity).nextStartedActivity
        assertEquals("com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity", pdf.component!!.className)
        assertTrue(pdf.getStringExtra("pdf_extra")!!.endsWith("Download/report-2024.pdf"))

        Device.tapRow(list, names(screen).indexOf("report-photo.jpg"))
        val image = shadowOf(activity).nextStartedActivity
        assertEquals("com.melvalio.example.presentation.ui.activities.imageviewer.ImageViewerActivity", image.component!!.className)
        assertTrue(image.getStringExtra("image_extra")!!.endsWith("Pictures/report-photo.jpg"))
    }

    /** The selection bar's share hands the selected results to the share sheet; the selection ends. */
    @Test
    fun theSelectionBarsShareSendsTheSelectedResults() {
        storageWithFiles()
        val activity = Device.startAtHome()
        val screen = openSearch(activity)
        type(screen, "report")
        Device.settle { names(screen).size == 4 }
        val list = view(screen, R.id.allFilesRecyclerView) as RecyclerView
        Device.longPressRow(list, names(screen).indexOf("report-2024.pdf"))
        // The long press starts the selection, and the tap then adds a second result to it.
        Device.tapRow(list, names(screen).indexOf("report-old.pdf"))

        view(screen, R.id.imgSearchShare).performClick()
        Device.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        // Falls back to the started intent itself when it is not wrapped in EXTRA_INTENT.
        val send = started.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java) ?: started
        assertEquals(android.content.Intent.ACTION_SEND_MULTIPLE, send.action)
        val sent = send.getParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        // Last path segments are sorted, so only which files were sent is checked, not their
        // order.
        assertEquals(listOf("report-2024.pdf", "report-old.pdf"), sent.mapNotNull { it.lastPathSegment }.sorted())
        assertEquals(null, screen.pendingOperation)
    }

    /** Searches "report" and long-presses the result named name; the selection bar is up. */
    private fun selectResult(activity: com.melvalio.example.presentation.ui.activities.main.MainActivity, name: String): SearchFragment {
        // Opens the search and types "report", so the list holds the four report files before the
        // long press.
        val screen = openSearch(activity)
        type(screen, "report")
        Device.settle { names(screen).size == 4 }
        Device.longPressRow(view(screen, R.id.allFilesRecyclerView) as RecyclerView, names(screen).indexOf(name))
        return screen
    }

    /** The list drops the result and the selection bar closes (the bar closes after the list updates). */
    private fun settleWithout(screen: SearchFragment, name: String) {
        // Waits on all four conditions at once: the name gone, three rows left, no pending
        // operation and the bar hidden.
        Device.settle { name !in names(screen) && names(screen).size == 3 && screen.pendingOperation == null && view(screen, R.id.searchMenuLayout).visibility == View.GONE }
        assertEquals(false, name in names(screen))
        assertEquals(View.GONE, view(screen, R.id.searchMenuLayout).visibility)
    }

    /** The bar's copy opens the copy/move picker with the result; pasted into a folder, the file is there too. */
    @Test
    fun theSelectionBarsCopyCopiesTheResultIntoAFolder() {
        storageWithFiles()
        val root = Device.mountStorage()
        File(root, "Backup").mkdirs()
        // Registers StatFs figures for Backup: 1,000,000 blocks in total, 500,000 free and 500,000
        // available. StatFs queries on that path then return these counts.
        org.robolectric.shadows.ShadowStatFs.registerStats(File(root, "Backup"), 1_000_000, 500_000, 500_000)
        val activity = Device.startAtHome()
        val screen = selectResult(activity, "report-old.pdf")
        view(screen, R.id.imgSearchCopy).performClick()
        // The Backup folder created above is the paste target.
        Device.pasteInto(activity, "Backup")
        Device.settle { File(root, "Backup/report-old.pdf").exists() }
        assertTrue(File(root, "Backup/report-old.pdf").exists())
        // The source is still in Documents, so the operation was a copy.
        assertTrue(File(root, "Documents/report-old.pdf").exists())
    }

    /** The bar's move: pasted into a folder, the result leaves its own. */
    @Test
    fun theSelectionBarsMoveMovesTheResultIntoAFolder() {
        storageWithFiles()
        val root = Device.mountStorage()
        File(root, "Backup").mkdirs()
        val activity = Device.startAtHome()
        val screen = selectResult(activity, "report-notes.txt")
        view(screen, R.id.imgSearchMove).performClick()
        Device.pasteInto(activity, "Backup")
        Device.settle { File(root, "Backup/report-notes.txt").exists() && !File(root, "Documents/report-notes.txt").exists() }
        assertTrue(File(root, "Backup/report-notes.txt").exists())
        // The source is gone from Documents, so the operation was a move.
        assertFalse(File(root, "Documents/report-notes.txt").exists())
    }

    /** The bar's delete, not for good: the result goes to the trash folder, recorded with where it came from. */
    @Test
    fun theSelectionBarsDeleteMovesTheResultToTheTrash() {
        storageWithFiles()
        val root = Device.mountStorage()
        val activity = Device.startAtHome()
        val screen = selectResult(activity, "report-old.pdf")
        view(screen, R.id.imgSearchDelete).performClick()
        Device.answerDelete(forGood = false)
        settleWithout(screen, "report-old.pdf")
        assertFalse(File(root, "Documents/report-old.pdf").exists())
        val trashed = kotlinx.coroutines.runBlocking {
            app.data.repository.TrashRepositoryImpl(app.database.AppDatabase.getInstance(activity).trashDao()).get().first()
        }
        assertEquals(listOf(File(root, "Documents/report-old.pdf").path), trashed.map { it.originalPath })
        assertTrue(File(trashed.single().trashPath).exists())
        // The trashed copy sits under File Manager/.Trash on the storage root.
        assertTrue(trashed.single().trashPath.startsWith(File(root, "File Manager/.Trash").path))
    }

    /** The bar's delete for good: the result is gone from the storage and the list. */
    @Test
    fun theSelectionBarsDeleteForGoodRemovesTheResult() {
        storageWithFiles()
        val root = Device.mountStorage()
        val activity = Device.startAtHome()
        val screen = selectResult(activity, "report-2024.pdf")
        view(screen, R.id.imgSearchDelete).performClick()
        Device.answerDelete(forGood = true)
        settleWithout(screen, "report-2024.pdf")
        assertFalse(File(root, "Download/report-2024.pdf").exists())
        // orEmpty covers a trash folder that does not exist, where list() returns null; no trash
        // name may contain report-2024.
        assertFalse(File(root, "File Manager/.Trash").list().orEmpty().any { it.contains("report-2024") })
    }

    /** More, then zip, confirmed: the selection is compressed into an archive at the storage root. */
    @Test
    fun theMoreMenusZipCompressesTheSelection() {
        storageWithFiles()
        val root = Device.mountStorage()
        val activity = Device.startAtHome()
        val screen = selectResult(activity, "report-notes.txt")
        view(screen, R.id.imgSearchMore).performClick()
        // More opens selectionMenuLayout, which holds the zip, safe-folder and details entries.
        assertEquals(View.VISIBLE, view(screen, R.id.selectionMenuLayout).visibility)
        view(screen, R.id.txtSelectionZip).performClick()
        Device.confirmYes()
        // The wait requires a zip that also opens as a valid archive, so a file still being
        // written is not read; pendingOperation must also be null.
        Device.settle { root.listFiles()!!.any { it.extension == "zip" && runCatching { java.util.zip.ZipFile(it).close() }.isSuccess } && screen.pendingOperation == null }
        // single fails unless exactly one zip sits at the root.
        val zip = root.listFiles()!!.single { it.extension == "zip" }
        // The entry is named by the bare file name, without its Documents folder.
        assertEquals(listOf("report-notes.txt"), java.util.zip.ZipFile(zip).use { z -> z.entries().toList().map { it.name } })
        assertEquals(null, screen.pendingOperation)
    }

    /** More, then safe folder, confirmed: the result leaves its folder and the list, recorded in the safe folder store. */
    @Test
    fun theMoreMenusSafeFolderHidesTheResult() {
        storageWithFiles()
        val root = Device.mountStorage()
        val activity = Device.startAtHome()
        val screen = selectResult(activity, "report-notes.txt")
        view(screen, R.id.imgSearchMore).performClick()
        view(screen, R.id.txtSelectionSafe).performClick()
        Device.confirmYes()
        settleWithout(screen, "report-notes.txt")
        assertFalse(File(root, "Documents/report-notes.txt").exists())
        val hidden = kotlinx.coroutines.runBlocking {
            app.data.repository.SafeFolderRepositoryImpl(app.database.AppDatabase.getInstance(activity).safeFolderDao()).get().first()
        }
        // One record exists, keyed by the result's original path in Documents.
        assertEquals(listOf(File(root, "Documents/report-notes.txt").path), hidden.map { it.originalPath })
    }

    /** More, then details: the dialog names the selected result; the selection ends. */
    @Test
    fun theMoreMenusDetailsDescribeTheSelection() {
        storageWithFiles()
        val activity = Device.startAtHome()
        val screen = selectResult(activity, "report-photo.jpg")
        view(screen, R.id.imgSearchMore).performClick()
        view(screen, R.id.txtSelectionDetail).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The file name is filled in after the dialog appears, so the wait is for non-empty text.
        Device.settle { dialog.findViewById<TextView>(R.id.tvFileName).text.isNotEmpty() }
        assertEquals("report-photo.jpg", dialog.findViewById<TextView>(R.id.tvFileName).text.toString())
        assertEquals(null, screen.pendingOperation)
        dialog.dismiss() // the dialog's static selection is cleared as it goes
        shadowOf(Looper.getMainLooper()).idle()
    }
}
