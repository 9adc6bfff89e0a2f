/*
 * Drives the recent-files screen through the UI under Robolectric. Each test records files through
 * MainViewModel.addToRecent and waits for home's recent cards to fill. It then taps home's "more"
 * card to reach RecentFragment and acts on its rows, selection bar and menus. openRecentScreen, or
 * a test that launches the app itself, sets the shared activity and model fields that more() and
 * the assertions read afterward. Rows can only be found after layOut or an explicit measure and
 * layout, because RecyclerView binds view holders during layout. In the recent list the day's date
 * comes first, so files start at row 1, newest first.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.cloud.RecentItem
import com.melvalio.example.presentation.docviewer.DocViewerFragment
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.imageviewer.ImageViewerFragment
import com.melvalio.example.presentation.musicplayer.MusicPlayerFragment
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.pdfviewer.PDFViewerFragment
import com.melvalio.example.presentation.search.SearchFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import common.ActionViewHolder
import app.data.repository.TrashRepositoryImpl
import app.database.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecentScreenTest {

    /**
     * Set by openRecentScreen or by a test that launches the activity itself; more() and the
     * assertions read it, so it must be set before either is used.
     */
    private lateinit var activity: MainActivity
    /**
     * Activity-scoped view model shared by the screens: addToRecent writes to it, and the viewer
     * tests read selectedItem and selectedImage from it.
     */
    private lateinit var model: MainViewModel

    /** Home, files opened one after another (names given, oldest first), then home's "more". */
    private fun openRecentScreen(root: File, names: List<String>, gone: Set<String> = emptySet()): RecentFragment {
        activity = Device.startAtHome()
        model = ViewModelProvider(activity)[MainViewModel::class.java]
        val home = Device.screen(activity) as HomeFragment
        val cards = home.requireView().findViewById<RecyclerView>(R.id.recentRecyclerView)
        // One timestamp serves the whole batch so the spacing between entries is exact.
        val now = System.currentTimeMillis()
        names.forEachIndexed { i, name ->
            val file = File(root, "Documents/$name").apply { parentFile!!.mkdirs(); writeText("text $i") }
            val type = mapOf("mp3" to "AUDIO", "mp4" to "VIDEO", "png" to "IMAGE").getOrDefault(name.substringAfterLast('.'), "DOCX")
            // Entry i gets dateAdded now - 1000 * (size - i). For seven names, i = 0 is 7000 ms
            // back and i = 6 is 1000 ms back, so later names are newer. File contents are "text
            // i", so note7.docx holds "text 6".
            model.addToRecent(RecentItem(0, name, file.path, file.length(), 5, type, now - 1000L * (names.size - i)))
            // The file is deleted only after its entry is stored, which leaves an entry whose path
            // no longer exists.
            if (name in gone) file.delete()
            // Waits for home to show the new entry before recording the next, so writes do not
            // overlap. Home holds at most six recent cards, plus a "more" card once seven entries
            // exist. After i = 2 it expects 3 cards, and after i = 6 it expects min(7, 6) + 1 = 7.
            Device.settle { cards.adapter!!.itemCount == minOf(i + 1, 6) + if (i >= 6) 1 else 0 }
        }
        return more()
    }

    /** Home's "more" card: the recent screen, its rows laid out. */
    private fun more(): RecentFragment {
        val home = Device.screen(activity) as HomeFragment
        val cards = home.requireView().findViewById<RecyclerView>(R.id.recentRecyclerView)
        // Seven cards means six recent entries plus the "more" card, which needs at least seven
        // stored entries.
        Device.settle { cards.adapter!!.itemCount == 7 }
        // A wide exact width and a capped height let the cards be laid out so that position 6 has
        // a bound holder; findViewHolderForAdapterPosition returns null for positions not laid
        // out.
        cards.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST))
        cards.layout(0, 0, 4000, cards.measuredHeight)
        (cards.findViewHolderForAdapterPosition(6) as ActionViewHolder).binding.cardView.performClick()
        // The click changes screens asynchronously, so the fragment is read only after settle sees
        // it.
        Device.settle { Device.screen(activity) is RecentFragment }
        val recent = Device.screen(activity) as RecentFragment
        // The screen's adapter fills after its load, so the rows are laid out only once it has
        // items.
        Device.settle { (recent.adapter?.itemCount ?: 0) > 0 }
        layOut(recent.binding!!.recentRecyclerView)
        return recent
    }

    private fun layOut(list: RecyclerView) {
        // Exact 1080 by 4000 specs bind enough rows to reach position 7 (the date plus seven
        // files). Call it again after the list changes, since new holders only appear after
        // layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    /** Home's "more" opens the recent screen: every opened file, newest first, under its day. */
    @Test
    fun moreOnHomeListsEveryOpenedFileNewestFirst() {
        val root = Device.mountStorage()
        val names = (1..7).map { "note$it.docx" }
        val recent = openRecentScreen(root, names)

        // Device.texts gathers the list's texts in order; the first must be today's date as
        // AppUtils.formatDate renders the current time.
        val shown = Device.texts(recent.binding!!.recentRecyclerView)
        assertEquals(app.callbacks2.AppUtils.formatDate(System.currentTimeMillis(), false), shown.first())
        // The filter keeps only file names, which must run from note7 down to note1.
        assertEquals(names.reversed(), shown.filter { it.endsWith(".docx") })
    }

    /** A tap on a row opens the file in its viewer. */
    @Test
    fun aTapOpensTheFile() {
        val root = Device.mountStorage()
        val recent = openRecentScreen(root, (1..7).map { "note$it.docx" })

        // Row 1 is note7.docx, recorded last and so newest; a DOCX entry opens in
        // DocViewerFragment.
        Device.tapRow(recent.binding!!.recentRecyclerView, 1)
        Device.settle { Device.screen(activity) is DocViewerFragment }
        assertTrue(Device.screen(activity) is DocViewerFragment)
        assertEquals("note7.docx", model.selectedItem!!.title)
    }

    /** Documents opened from search show by name on home's cards and the recent screen, and open in their viewers. */
    @Test
    @org.robolectric.annotation.Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class])
    fun documentsOpenedFromSearchShowAndOpen() {
        val root = Device.mountStorage()
        Documents.pdf(File(root, "Documents/memo-a.pdf").apply { parentFile!!.mkdirs() }, 1)
        Documents.docx(File(root, "Documents/memo-b.docx"), "Agenda")
        File(root, "Documents/memo-c.txt").writeText("Minutes")
        MediaIndex.install(root)
        activity = Device.startAtHome()
        model = ViewModelProvider(activity)[MainViewModel::class.java]
        (1..5).forEach { File(root, "Documents/note$it.docx").apply { writeText("text") }.let { f -> model.addToRecent(RecentItem(0, f.name, f.path, 4, 5, "DOCX", 1000L + it)) } }
        // The five notes above have dateAdded 1001 to 1005, far older than anything opened now, so
        // the memos opened from search list ahead of them.
        activity.findViewById<View>(R.id.btnSearch).performClick()
        Device.settle { Device.screen(activity) is SearchFragment }
        val search = Device.screen(activity) as SearchFragment
        search.requireView().findViewById<android.widget.EditText>(R.id.edtSearch).setText("memo")
        val results = search.requireView().findViewById<RecyclerView>(R.id.allFilesRecyclerView)
        // Waits for all three names and exactly three rows, so indexes taken from the texts can
        // serve as row positions.
        Device.settle { Device.texts(results).containsAll(listOf("memo-a.pdf", "memo-b.docx", "memo-c.txt")) && results.childCount == 3 }
        // The index among texts starting with "memo" is used as the row position, which holds only
        // while each row shows one such text. The taps record a, then b, then c, so memo-c.txt
        // ends up newest.
        Device.tapRow(results, Device.texts(results).filter { it.startsWith("memo") }.indexOf("memo-a.pdf"))
        Device.tapRow(results, Device.texts(results).filter { it.startsWith("memo") }.indexOf("memo-b.docx"))
        Device.tapRow(results, Device.texts(results).filter { it.startsWith("memo") }.indexOf("memo-c.txt"))
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { Device.screen(activity) is HomeFragment }

        val cards = (Device.screen(activity) as HomeFragment).requireView().findViewById<RecyclerView>(R.id.recentRecyclerView)
        // Five notes plus three memos make eight entries, so home shows six cards and the "more"
        // card.
        Device.settle { cards.adapter!!.itemCount == 7 }
        cards.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST))
        cards.layout(0, 0, 4000, cards.measuredHeight)
        (cards.findViewHolderForAdapterPosition(2) as recent.RecentViewHolder).binding.card.performClick()
        // The clicked card 2 is memo-a.pdf, after memo-c at 0 and memo-b at 1; a PDF entry opens
        // in PDFViewerFragment.
        Device.settle { Device.screen(activity) is PDFViewerFragment }
        assertTrue(Device.screen(activity) is PDFViewerFragment)
        assertEquals("memo-a.pdf", model.selectedItem!!.title)
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { Device.screen(activity) is HomeFragment }

        val recent = more()
        // The recent screen keeps the same newest-first order as home's cards.
        assertEquals(listOf("memo-c.txt", "memo-b.docx", "memo-a.pdf"), Device.texts(recent.binding!!.recentRecyclerView).filter { it.startsWith("memo") })
        // Row 1 is memo-c.txt, so this checks that a .txt entry also opens in DocViewerFragment.
        Device.tapRow(recent.binding!!.recentRecyclerView, 1)
        Device.settle { Device.screen(activity) is DocViewerFragment }
        assertTrue(Device.screen(activity) is DocViewerFragment)
        assertEquals(File(root, "Documents/memo-c.txt").path, model.selectedItem!!.path)
    }

    /** A tap on a picture's row shows it in the full-screen viewer. */
    @Test
    fun aTapOnAPictureShowsItInTheViewer() {
        val root = Device.mountStorage()
        // alps.png is named last, so it is newest at row 1, and its extension maps to the IMAGE
        // type.
        val recent = openRecentScreen(root, (1..6).map { "note$it.docx" } + "alps.png")

        Device.tapRow(recent.binding!!.recentRecyclerView, 1)
        Device.settle { Device.screen(activity) is ImageViewerFragment }
        val viewer = Device.screen(activity) as ImageViewerFragment
        assertEquals("alps.png", viewer.binding!!.toolbar.title)
        // A picture's path is read from selectedImage, not selectedItem.
        assertEquals(File(root, "Documents/alps.png").path, model.selectedImage!!.path)
    }

    /** An entry whose file is gone is dropped from the store when the screen loads. */
    @Test
    fun aGoneFileIsDropped() {
        val root = Device.mountStorage()
        val names = (1..7).map { "note$it.docx" }
        // note3.docx gets an entry and then loses its file before the screen loads.
        val recent = openRecentScreen(root, names, gone = setOf("note3.docx"))

        assertEquals(names.reversed() - "note3.docx", Device.texts(recent.binding!!.recentRecyclerView).filter { it.endsWith(".docx") })
        // Six of the seven entries remain in the view model's items, so the entry was removed
        // rather than only left out of the rows.
        assertEquals(6, recent.recentViewModel.recentItems.size)
    }

    /** The list/grid button switches the rows and is saved; the next visit opens as saved. */
    @Test
    fun listOrGridAsSaved() {
        val root = Device.mountStorage()
        val recent = openRecentScreen(root, (1..7).map { "note$it.docx" })
        val list = recent.binding!!.recentRecyclerView
        // Before any toggle, file rows bind as DocListViewHolder.
        assertTrue(list.findViewHolderForAdapterPosition(1) is documents.DocListViewHolder)

        recent.binding!!.mainToolbar.menu.performIdentifierAction(R.id.btnImageListType, 0)
        // Idling the main looper runs the toggle's posted work; layOut then rebinds the rows in
        // the new type.
        shadowOf(Looper.getMainLooper()).idle()
        layOut(list)
        // The toggle is saved in PreferenceStore as "LIST", and rows now bind as
        // DocHeaderViewHolder.
        assertEquals("LIST", app.callbacks2.PreferenceStore.recentViewType())
        assertTrue(list.findViewHolderForAdapterPosition(1) is documents.DocHeaderViewHolder)

        // The toolbar's back arrow leads home.
        val toolbar = recent.binding!!.mainToolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        Device.settle { Device.screen(activity) is HomeFragment }
        // The new visit reads the saved type, so row 1 binds as DocHeaderViewHolder without any
        // toggle.
        val again = more()
        assertTrue(again.binding!!.recentRecyclerView.findViewHolderForAdapterPosition(1) is documents.DocHeaderViewHolder)
    }

    /** A long press starts selecting: the bar counts the rows picked by long press and taps. */
    @Test
    fun longPressSelects() {
        val root = Device.mountStorage()
        val recent = openRecentScreen(root, (1..7).map { "note$it.docx" })
        val list = recent.binding!!.recentRecyclerView

        // Long-pressing row 1 (note7.docx) starts action mode with one file picked.
        Device.longPressRow(list, 1)
        assertTrue(Device.texts(recent.binding!!.recentTopLayout).contains("1 " + activity.getString(R.string.selected)))
        // While selecting, a tap on row 3 (note5.docx) adds it to the selection instead of opening
        // it.
        Device.tapRow(list, 3)
        assertTrue(Device.texts(recent.binding!!.recentTopLayout).contains("2 " + activity.getString(R.string.selected)))
        // The picked files come back as note7 then note5, which is both the picking order and the
        // list order.
        assertEquals(listOf("note7.docx", "note5.docx"), recent.adapter!!.getSelectedFiles().map { it.name })
        // Select all in the action mode's menu counts all seven files; the date row is not
        // counted.
        recent.actionMode!!.getMenu().performIdentifierAction(R.id.btnImageAll, 0)
        assertTrue(Device.texts(recent.binding!!.recentTopLayout).contains("7 " + activity.getString(R.string.selected)))
        assertEquals(7, recent.adapter!!.getSelectedFiles().size)

        // With action mode open, back ends the selection first and leaves the recent screen
        // showing.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, recent.actionMode)
        assertTrue(Device.screen(activity) is RecentFragment)

        // The next selection's select all picks every row again.
        Device.longPressRow(list, 1)
        recent.actionMode!!.getMenu().performIdentifierAction(R.id.btnImageAll, 0)
        assertTrue(Device.texts(recent.binding!!.recentTopLayout).contains("7 " + activity.getString(R.string.selected)))
    }

    /** The screen asks for its native ad (the remote config's recent_native); none comes, and its placeholder and slot stay hidden. */
    @Test
    fun theNativeAdIsAskedForAndNoneComes() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The consent flag is written to the default preferences file (package name plus
        // "_preferences") before the activity starts.
        app.getSharedPreferences(app.packageName + "_preferences", android.content.Context.MODE_PRIVATE).edit().putBoolean("is_consent_done", true).commit()
        openRecentScreen(Device.mountStorage(), (1..7).map { "note$it.docx" })
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { Device.screen(activity) is HomeFragment }
        // Clearing the log after the first visit leaves only the second visit's messages, so the
        // count covers one screen load.
        ShadowLog.clear()
        val recent = more()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one failure line under tag "TAG" must appear; a second request on this visit
        // would make the count 2.
        assertEquals(1, ShadowLog.getLogsForTag("TAG").count { it.msg.contains("onAdFailedToLoad") })
        assertEquals(View.GONE, recent.binding!!.shimmer.container.visibility)
        assertEquals(View.GONE, recent.binding!!.nativeLayout.root.visibility)
    }

    /** The store outlives the activity: started again, the app lists the same files. */
    @Test
    fun theListSurvivesARestart() {
        val root = Device.mountStorage()
        val names = (1..7).map { "note$it.docx" }
        openRecentScreen(root, names)
        // Finishing and idling destroys the activity, so the entries can only come back from the
        // database.
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()

        // Device.launch starts a new MainActivity, and passSplash brings it to home, where more()
        // expects seven cards again.
        activity = Device.launch().get()
        Device.passSplash()
        val recent = more()
        assertEquals(names.reversed(), Device.texts(recent.binding!!.recentRecyclerView).filter { it.endsWith(".docx") })
    }

    /** A song opens in the music player, a video in the video player. */
    @Test
    fun songsAndVideosOpenInTheirPlayers() {
        val root = Device.mountStorage()
        MediaIndex.install(root)
        // song.mp3 is last and so newest at row 1, with clip.mp4 at row 2; their extensions give
        // the AUDIO and VIDEO types.
        val recent = openRecentScreen(root, (1..5).map { "note$it.docx" } + listOf("clip.mp4", "song.mp3"))
        Device.playable(File(root, "Documents/song.mp3"), 60_000)

        // A video starts VideoPlayerActivity as a separate activity, read from the shadow's
        // started activities, with the file path in "video_extra".
        Device.tapRow(recent.binding!!.recentRecyclerView, 2)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
        assertEquals(File(root, "Documents/clip.mp4").path, started.getStringExtra("video_extra"))

        // A song stays in this activity and opens MusicPlayerFragment, whose title shows the file
        // name.
        Device.tapRow(recent.binding!!.recentRecyclerView, 1)
        Device.settle { Device.screen(activity) is MusicPlayerFragment }
        assertEquals("song.mp3", (Device.screen(activity) as MusicPlayerFragment).binding!!.txtMusicTitle.text.toString())
    }

    /**
     * The selection bar's delete, answered delete for good, or move to the trash (with its record);
     * either way the entry leaves the list and the bar closes.
     */
    @Test
    fun selectedFilesAreDeletedOrTrashed() {
        val root = Device.mountStorage()
        val recent = openRecentScreen(root, (1..7).map { "note$it.docx" })
        val list = recent.binding!!.recentRecyclerView

        // Row 1 is note7.docx; sectionB opens the bar's delete.
        Device.longPressRow(list, 1)
        recent.binding!!.sectionB.performClick()
        Device.answerDelete(forGood = true)
        // The adapter count drops from 8 to 7 (the date plus six files), and action mode must have
        // closed too.
        Device.settle { recent.adapter!!.itemCount == 7 && recent.actionMode == null }
        assertFalse(File(root, "Documents/note7.docx").exists())
        assertEquals(null, recent.actionMode)

        // The list changed, so it is laid out again and row 1 now binds note6.docx.
        layOut(list)
        Device.longPressRow(list, 1)
        recent.binding!!.sectionB.performClick()
        Device.answerDelete(forGood = false)
        // After the second delete the count is 6: the date plus note5 to note1.
        Device.settle { recent.adapter!!.itemCount == 6 && recent.actionMode == null }
        layOut(list)
        assertFalse(File(root, "Documents/note6.docx").exists())
        assertEquals((5 downTo 1).map { "note$it.docx" }, Device.texts(list).filter { it.endsWith(".docx") })
        // The trash store's first emission must hold one record for note6, and its trashPath file
        // must exist, so the file was moved rather than removed.
        val trashed = runBlocking { TrashRepositoryImpl(AppDatabase.getInstance(activity).trashDao()).get().first() }
        assertEquals(listOf(File(root, "Documents/note6.docx").path), trashed.map { it.originalPath })
        assertTrue(File(trashed.single().trashPath).exists())
    }

    /** The selection bar's share hands the picked files to the share sheet and ends the selection. */
    @Test
    fun theSelectionBarsShareSendsThePickedFiles() {
        val root = Device.mountStorage()
        val recent = openRecentScreen(root, (1..7).map { "note$it.docx" })
        val list = recent.binding!!.recentRecyclerView
        // Rows 1 and 3 pick note7.docx and note5.docx.
        Device.longPressRow(list, 1)
        Device.tapRow(list, 3)

        recent.binding!!.sectionE.performClick()
        // The share may start its activity from posted work, so this waits until one is queued.
        Device.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        // A chooser wraps the send intent in EXTRA_INTENT; when that extra is absent, the started
        // intent itself is read.
        val send = started.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java) ?: started
        assertEquals(android.content.Intent.ACTION_SEND_MULTIPLE, send.action)
        val sent = send.getParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        // The URIs' last path segments are sorted so the check does not depend on the order they
        // were added.
        assertEquals(listOf("note5.docx", "note7.docx"), sent.mapNotNull { it.lastPathSegment }.sorted())
        assertEquals(null, recent.actionMode)
    }

    /** The newest entry (note7.docx) long-pressed, then the bar's "more". */
    private fun moreOnNote7(root: File): RecentFragment {
        // Leaves note7.docx selected with the bar's more menu open; callers then click one of its
        // entries.
        val recent = openRecentScreen(root, (1..7).map { "note$it.docx" })
        Device.longPressRow(recent.binding!!.recentRecyclerView, 1)
        recent.binding!!.sectionC.performClick()
        assertEquals(View.VISIBLE, recent.binding!!.selectionMenuLayout.root.visibility)
        return recent
    }

    /**
     * Reads the recent store through its repository's first emission, so checks do not depend on
     * the list on screen; runBlocking waits for the query.
     */
    private fun storedPaths() = runBlocking {
        app.data.repository.RecentFilesRepositoryImpl(AppDatabase.getInstance(activity).recentDao()).get().first().map { it.path }
    }

    /** More, then rename: the file takes the new name (extension kept) and its recent entry the new path. */
    @Test
    fun renameKeepsTheRecentEntryUnderItsNewPath() {
        val root = Device.mountStorage()
        val recent = moreOnNote7(root)
        recent.binding!!.selectionMenuLayout.txtSelectionRename.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // R.id.actionNewPlaylist is the dialog's name field, and only the base name is typed.
        dialog.findViewById<android.widget.EditText>(R.id.actionNewPlaylist)!!.setText("minutes")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The expected path adds the old .docx extension to the typed "minutes".
        val renamed = File(root, "Documents/minutes.docx").path
        // Waits on the store, not the list, until the new path appears and action mode has closed.
        Device.settle { renamed in storedPaths() && recent.actionMode == null }
        assertTrue(File(renamed).exists())
        assertFalse(File(root, "Documents/note7.docx").exists())
        assertTrue(renamed in storedPaths())
        assertFalse(File(root, "Documents/note7.docx").path in storedPaths())
        assertEquals(null, recent.actionMode)
    }

    /** A name without an extension stays as typed (no trailing dot). */
    @Test
    fun renameWithoutAnExtensionKeepsTheTypedName() {
        val root = Device.mountStorage()
        val recent = openRecentScreen(root, (1..6).map { "note$it.docx" } + "todo")
        Device.longPressRow(recent.binding!!.recentRecyclerView, 1)
        // sectionC opens the bar's more menu, as in moreOnNote7.
        recent.binding!!.sectionC.performClick()
        recent.binding!!.selectionMenuLayout.txtSelectionRename.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<android.widget.EditText>(R.id.actionNewPlaylist)!!.setText("done")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The store must hold Documents/done exactly, with nothing appended.
        Device.settle { File(root, "Documents/done").path in storedPaths() }
        assertTrue(File(root, "Documents/done").exists())
    }

    /** More, then zip, confirmed: the picked file is compressed into an archive at the storage root. */
    @Test
    fun zipCompressesThePickedFiles() {
        val root = Device.mountStorage()
        val recent = moreOnNote7(root)
        recent.binding!!.selectionMenuLayout.txtSelectionZip.performClick()
        Device.confirmYes()
        // A zip file can appear before it is fully written, and ZipFile fails to open an archive
        // without its central directory, so the wait also requires a readable archive.
        Device.settle { root.listFiles()!!.any { it.extension == "zip" && runCatching { java.util.zip.ZipFile(it).close() }.isSuccess } && recent.actionMode == null }
        val zip = root.listFiles()!!.single { it.extension == "zip" }
        // The archive holds exactly one entry, named note7.docx with no folder prefix.
        assertEquals(listOf("note7.docx"), java.util.zip.ZipFile(zip).use { z -> z.entries().toList().map { it.name } })
        assertEquals(null, recent.actionMode)
    }

    /** More, then safe folder, confirmed: the file leaves its folder, the store and the list. */
    @Test
    fun safeFolderHidesThePickedFiles() {
        val root = Device.mountStorage()
        val recent = moreOnNote7(root)
        val list = recent.binding!!.recentRecyclerView
        recent.binding!!.selectionMenuLayout.txtSelectionSafe.performClick()
        Device.confirmYes()
        // Count 7 is the date plus note6 to note1.
        Device.settle { recent.adapter!!.itemCount == 7 && recent.actionMode == null }
        layOut(list)
        assertFalse(File(root, "Documents/note7.docx").exists())
        assertFalse(File(root, "Documents/note7.docx").path in storedPaths())
        assertEquals((6 downTo 1).map { "note$it.docx" }, Device.texts(list).filter { it.endsWith(".docx") })
        // The safe folder store holds one record, with note7's original path.
        val hidden = runBlocking { app.data.repository.SafeFolderRepositoryImpl(AppDatabase.getInstance(activity).safeFolderDao()).get().first() }
        assertEquals(listOf(File(root, "Documents/note7.docx").path), hidden.map { it.originalPath })
    }

    /** The bar's move opens the copy/move picker with the picked file; pasted into a folder, it moves there. */
    @Test
    fun moveTakesThePickedFileIntoAFolder() {
        val root = Device.mountStorage()
        File(root, "Backup").mkdirs()
        val recent = openRecentScreen(root, (1..7).map { "note$it.docx" })
        Device.longPressRow(recent.binding!!.recentRecyclerView, 1)
        // sectionD is the bar's move; Device.pasteInto picks Backup in the copy/move picker and
        // pastes.
        recent.binding!!.sectionD.performClick()
        Device.pasteInto(activity, "Backup")
        // The move finishes after posted work, so both the new file and the missing old one are
        // awaited.
        Device.settle { File(root, "Backup/note7.docx").exists() && !File(root, "Documents/note7.docx").exists() }
        assertTrue(File(root, "Backup/note7.docx").exists())
        assertFalse(File(root, "Documents/note7.docx").exists())
    }

    /** More, then rename to a name another file of the folder has: the dialog says so, nothing is renamed. */
    @Test
    fun renameToATakenNameRenamesNothing() {
        val root = Device.mountStorage()
        val recent = moreOnNote7(root)
        recent.binding!!.selectionMenuLayout.txtSelectionRename.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // "note6" plus the kept .docx extension names a file that already exists in Documents.
        dialog.findViewById<android.widget.EditText>(R.id.actionNewPlaylist)!!.setText("note6")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After a clash the dialog stays open following the positive button.
        assertTrue(dialog.isShowing)
        // Contents tell the files apart: note7.docx was written as "text 6" and note6.docx as
        // "text 5", and both are unchanged.
        assertEquals("text 6", File(root, "Documents/note7.docx").readText())
        assertEquals("text 5", File(root, "Documents/note6.docx").readText())
        assertTrue(File(root, "Documents/note7.docx").path in storedPaths())
    }

    /** The bar's copy: pasted into a folder, the picked file is there and still in its own. */
    @Test
    fun copyTakesThePickedFileIntoAFolder() {
        val root = Device.mountStorage()
        File(root, "Backup").mkdirs()
        // Registers StatFs figures for Backup, so a space query on that folder gets these block
        // counts rather than none.
        org.robolectric.shadows.ShadowStatFs.registerStats(File(root, "Backup"), 1_000_000, 500_000, 500_000)
        val recent = openRecentScreen(root, (1..7).map { "note$it.docx" })
        Device.longPressRow(recent.binding!!.recentRecyclerView, 1)
        // sectionA is the bar's copy.
        recent.binding!!.sectionA.performClick()
        Device.pasteInto(activity, "Backup")
        Device.settle { File(root, "Backup/note7.docx").exists() }
        // The copy holds note7's own contents, "text 6".
        assertEquals("text 6", File(root, "Backup/note7.docx").readText())
        assertTrue(File(root, "Documents/note7.docx").exists())
    }
}
