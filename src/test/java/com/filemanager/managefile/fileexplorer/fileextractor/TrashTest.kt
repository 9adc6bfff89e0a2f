/*
 * Drives the trash from the screens' side. Files go in either through AppUtils.addToTrash with a
 * TrashItemSaver, as the list screens do, or through home's internal-storage card. The trash
 * screen is then reached from home's trash button. Each test checks both the disk and the rows the
 * list shows; on disk, a trashed item sits in File Manager/.Trash under its name with a leading
 * dot. The @Before step sets docs and trashFolder, which the helpers read, so it must run before
 * any of them.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.AppUtils
import app.data.repository.TrashRepositoryImpl
import app.database.AppDatabase
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.trash.TrashFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import trash.TrashItemSaver

@RunWith(RobolectricTestRunner::class)
class TrashTest {

    /**
     * Mount root's Documents folder, created by storage(); trashed() writes its files here.
     */
    private lateinit var docs: File
    /**
     * Only a path: storage() does not create it, and inTrash's list()!! needs it to exist by the
     * time it is read.
     */
    private lateinit var trashFolder: File

    @Before
    fun storage() {
        val root = Device.mountStorage()
        docs = File(root, "Documents").apply { mkdirs() }
        trashFolder = File(root, "File Manager/.Trash")
    }

    /** A file with some text, moved to the trash as the list screens do it. */
    private fun trashed(name: String, text: String): File {
        val file = File(docs, name).apply { writeText(text) }
        // A new saver over the app database's trash DAO on each call. The second lambda passes
        // each item that addToTrash reports to insertTrashItem, and the first lambda ignores its
        // two arguments. The "DOCUMENT" type given here is what the detail line later ends with.
        val saver = TrashItemSaver(TrashRepositoryImpl(AppDatabase.getInstance(RuntimeEnvironment.getApplication()).trashDao()))
        AppUtils.addToTrash(file.path, "DOCUMENT", { _, _ -> }) { saver.insertTrashItem(it) }
        return file
    }

    /** From the launcher to home, then home's trash button; returns the trash once it lists count rows. */
    private fun openTrash(count: Int): TrashFragment {
        val activity = Device.startAtHome()
        (Device.screen(activity) as HomeFragment).requireView().findViewById<View>(R.id.btnTrash).performClick()
        // Runs the navigation from the click, so that Device.screen sees the trash and not home.
        shadowOf(Looper.getMainLooper()).idle()
        val trash = Device.screen(activity) as TrashFragment
        // openTrash(2) returns only once both trashed files are listed, so the callers can read
        // rows by index right away.
        Device.settle { list(trash).adapter?.itemCount == count }
        return trash
    }

    /** The trashed copies (the folder's .nomedia aside). */
    private fun inTrash() = trashFolder.list()!!.filter { it != ".nomedia" }.sorted()

    private fun list(trash: TrashFragment) = trash.requireView().findViewById<RecyclerView>(R.id.trashRecyclerView)

    /**
     * Reads attached child views only, so it sees the rows that have been laid out, not every
     * adapter item.
     */
    private fun rowTexts(trash: TrashFragment) = (0 until list(trash).childCount).map {
        list(trash).getChildAt(it).findViewById<TextView>(R.id.txtTrashName).text.toString()
    }

    /**
     * From home's internal-storage card: a long press on name, then delete without "permanently".
     * Returns the activity and the names the list shows.
     */
    private fun trashFromInternalStorage(name: String): Pair<MainActivity, () -> List<String>> {
        val activity = Device.startAtHome()
        (Device.screen(activity) as HomeFragment).requireView().findViewById<View>(R.id.internalStorageCard).performClick()
        Device.settle { activity.findViewById<RecyclerView>(R.id.rvFilePicker) != null }
        val rows = activity.findViewById<RecyclerView>(R.id.rvFilePicker)
        // Reads the adapter's items instead of views, so a name counts even before its row is laid
        // out.
        fun names() = (0 until (rows.adapter?.itemCount ?: 0)).map { (rows.adapter as app.adapter.StorageFilesAdapter).items[it].name }
        Device.settle { name in names() }
        // Gives the list a 1080x5000 size, so that its rows exist as children before one is
        // long-pressed by index.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 5000)
        Device.longPressRow(rows, names().indexOf(name))
        activity.findViewById<View>(R.id.imgDelete).performClick()
        Device.answerDelete(forGood = false)
        // Returned as a function, so callers can read the list again later, for example while
        // waiting for "t.txt" to leave it.
        return activity to ::names
    }

    private fun answerYes() {
        // Idles first, so the confirmation dialog is showing before its Yes button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        // Idles again, so the confirmed action has run before the caller settles or asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun movedFilesLeaveTheirFolderAndAreListed() {
        val a = trashed("a.txt", "12345")
        val b = trashed("b.txt", "1")

        assertFalse(a.exists() || b.exists())
        // Both copies keep their names behind a dot: a.txt becomes .a.txt.
        assertEquals(listOf(".a.txt", ".b.txt"), inTrash())
        val trash = openTrash(2)
        // The list shows b.txt before a.txt, the reverse of the trashing order. Row 1 is therefore
        // a.txt, whose five characters give a detail starting with "5 B".
        assertEquals(listOf("b.txt", "a.txt"), rowTexts(trash))
        val detail = list(trash).getChildAt(1).findViewById<TextView>(R.id.txtTrashDetail).text.toString()
        assertTrue(detail, detail.startsWith("5 B") && detail.endsWith("DOCUMENT"))
    }

    @Test
    fun restoreSelectedPutsThemBack() {
        val a = trashed("a.txt", "aaa")
        val b = trashed("b.txt", "bbb")
        val trash = openTrash(2)

        // Row 1 is a.txt, since the list reads b.txt, a.txt. Recovering it brings a.txt back with
        // "aaa" and leaves .b.txt in the trash.
        Device.longPressRow(list(trash), 1)
        trash.requireView().findViewById<View>(R.id.txtRecover).performClick()
        answerYes()
        Device.settle { a.exists() && list(trash).adapter?.itemCount == 1 }

        assertEquals("aaa", a.readText())
        assertFalse(b.exists())
        assertEquals(listOf(".b.txt"), inTrash())
        assertEquals(listOf("b.txt"), rowTexts(trash))
    }

    @Test
    fun deleteSelectedForGood() {
        val a = trashed("a.txt", "aaa")
        trashed("b.txt", "bbb")
        val trash = openTrash(2)

        // Row 0 is b.txt. Deleting it for good removes .b.txt from the trash folder without
        // putting b.txt back in Documents.
        Device.longPressRow(list(trash), 0)
        trash.requireView().findViewById<View>(R.id.txtDeleteForever).performClick()
        answerYes()
        Device.settle { list(trash).adapter?.itemCount == 1 }

        assertEquals(listOf(".a.txt"), inTrash())
        assertFalse(File(docs, "b.txt").exists() || a.exists())
        assertEquals(listOf("a.txt"), rowTexts(trash))
    }

    @Test
    fun emptyTrashAsksThenDeletesEverything() {
        trashed("a.txt", "aaa")
        trashed("b.txt", "bbb")
        val trash = openTrash(2)

        // The empty-trash action lives on the toolbar menu and is invoked by its id rather than by
        // tapping a menu view.
        trash.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.trashToolbar)
            .menu.performIdentifierAction(R.id.btnEmptyTrash, 0)
        // The dialog may appear after a delay, so answerYes waits until it is showing.
        Device.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        answerYes()
        Device.settle { list(trash).adapter?.itemCount == 0 }

        assertEquals(emptyList<String>(), inTrash())
        // With no rows left, the trash shows its empty-state layout.
        assertTrue(trash.requireView().findViewById<View>(R.id.noFileLayout).visibility == View.VISIBLE)
    }

    /** Internal storage: long press, delete without "permanently": the file goes to the trash, which lists it. */
    @Test
    fun internalStorageSelectionGoesToTheTrash() {
        // The file lies at the top of the storage root, so it appears in the internal-storage
        // list.
        val root = docs.parentFile!!
        val file = File(root, "t.txt").apply { writeText("12345") }
        val (activity, names) = trashFromInternalStorage("t.txt")
        Device.settle { !file.exists() && "t.txt" !in names() }

        assertFalse(file.exists())
        assertEquals(listOf(".t.txt"), inTrash())
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { Device.screen(activity) is HomeFragment }
        (Device.screen(activity) as HomeFragment).requireView().findViewById<View>(R.id.btnTrash).performClick()
        // A safe cast, because the screen may still be home while the navigation runs.
        Device.settle { (Device.screen(activity) as? TrashFragment)?.let { list(it).adapter?.itemCount == 1 } == true }
        val trash = Device.screen(activity) as TrashFragment
        assertEquals(listOf("t.txt"), rowTexts(trash))

        Device.longPressRow(list(trash), 0)
        trash.requireView().findViewById<View>(R.id.txtRecover).performClick()
        answerYes()
        Device.settle { file.exists() }
        assertEquals("12345", file.readText())
    }

    /** A folder whose name the trash already holds stays where it is, with all it holds, and the user is told. */
    @Test
    fun aFolderWhoseNameTheTrashHoldsStays() {
        // A .Photos folder already in the trash, holding a.txt, makes the name clash with Photos.
        File(trashFolder, ".Photos").mkdirs()
        File(trashFolder, ".Photos/a.txt").writeText("old")
        val folder = File(docs.parentFile!!, "Photos").apply { mkdirs() }
        File(folder, "a.txt").writeText("new")
        File(folder, "b.txt").writeText("b")
        val (activity, _) = trashFromInternalStorage("Photos")
        // Waits for the failed_to_perform_action toast. The next assertions check that "Failed to
        // move Photos" was shown too, and that a.txt still reads "new" and b.txt still reads "b",
        // so nothing was moved or overwritten.
        Device.settle { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.failed_to_perform_action) }

        assertTrue(ShadowToast.showedToast("Failed to move Photos"))
        assertEquals("new", File(folder, "a.txt").readText())
        assertEquals("b", File(folder, "b.txt").readText())
    }
}
