/*
 * Drives the internal-storage screen of MainActivity under Robolectric through its visible
 * controls, and checks both what the list shows and what ends up on disk. Before each test,
 * openInternalStorage rebuilds the storage root with a Music folder, a Docs folder holding Old and
 * notes.txt, and a.txt, then starts at home. Each test opens the screen from home's card, acts on
 * rows, the toolbar or the selection bar, and waits with Device.settle for a condition before it
 * asserts. Rows are read only after the RecyclerView is laid out by hand, so the row helpers call
 * shownNames first, and clicks idle the main looper so posted work and dialogs appear.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlinx.coroutines.flow.first

@RunWith(RobolectricTestRunner::class)
class InternalStorageTest {

    /**
     * Storage root from Device.mountStorage: tests build their files under it and compare results
     * against it.
     */
    private lateinit var root: File
    private lateinit var activity: MainActivity

    @Before
    fun openInternalStorage() {
        root = Device.mountStorage()
        Device.forgetFileProviderRoots()
        // Clears whatever an earlier test left at the root but keeps the Android folder, which
        // shownNames also hides. listFiles returns null when the root cannot be listed, and the ?.
        // chain then skips the cleanup.
        root.listFiles()?.filter { it.name != "Android" }?.forEach { it.deleteRecursively() }
        File(root, "Music").mkdirs()
        File(root, "Docs/Old").mkdirs()
        // Docs/notes.txt holds 5 bytes and a.txt holds 1 byte, the two sizes the details test adds
        // up to 6 B.
        File(root, "Docs/notes.txt").writeText("notes")
        File(root, "a.txt").writeText("a")
        // The activity starts only after the files exist, so the first listing already holds them.
        activity = Device.startAtHome()
    }

    /**
     * The cast throws ClassCastException if another screen is current, so call this only once the
     * storage screen is shown.
     */
    private fun screen() = Device.screen(activity) as InternalStorageFragment

    private fun fileList(): RecyclerView = activity.findViewById(R.id.rvFilePicker)

    /** The rows shown, less the storage's own Android folder. */
    private fun shownNames(): List<String> {
        val list = fileList()
        // Measures by hand and lays out 5000 px tall so that rows are bound and childCount covers
        // every entry of these small fixtures.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        // Reads the name view of each bound row in display order, so the assertions that compare
        // lists also check the sort order.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtImageName).text.toString() }
            .filter { it != "Android" }
    }

    private fun pathBar(): List<String> {
        val bar = activity.findViewById<RecyclerView>(R.id.rvNav)
        // A width of 5000 puts every crumb of the path bar on one laid-out row.
        bar.measure(0, 0); bar.layout(0, 0, 5000, 200)
        // Each crumb's text ends in the "  >" separator, which is stripped here so the result
        // compares to plain names, e.g. [internal_storage label, "Docs"].
        return (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString().removeSuffix("  >") }
    }

    private fun clickRow(name: String) {
        val list = fileList()
        // Called only for its layout side effect, so the rows exist before they are searched. If
        // no row has the name, first throws NoSuchElementException.
        shownNames()
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtImageName).text == name }.performClick()
    }

    @Test
    fun browseFromHome() {
        val home = Device.screen(activity) as HomeFragment
        home.requireView().findViewById<View>(R.id.internalStorageCard).performClick()
        // Waits for both the screen change and a non-empty listing, because the rows can fill in
        // after the fragment appears.
        Device.settle { Device.screen(activity) is InternalStorageFragment && shownNames().isNotEmpty() }
        assertEquals(listOf("Docs", "Music", "a.txt"), shownNames())

        clickRow("Docs")
        Device.settle { shownNames() == listOf("Old", "notes.txt") }
        assertEquals(listOf("Old", "notes.txt"), shownNames())
        // The bar starts with the storage's own label, followed by one crumb for each folder
        // entered.
        assertEquals(listOf(activity.getString(R.string.internal_storage), "Docs"), pathBar())

        clickRow("Old")
        // Old is empty, so the empty-state layout is shown instead of rows.
        Device.settle { activity.findViewById<View>(R.id.noFileLayout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noFileLayout).visibility)

        // Inside a subfolder, back goes up one level and stays on the storage screen.
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { shownNames() == listOf("Old", "notes.txt") }
        assertEquals(File(root, "Docs").absolutePath, screen().currentDir.absolutePath)

        val bar = activity.findViewById<RecyclerView>(R.id.rvNav)
        // pathBar lays the bar out first so that child 0, the root crumb, exists to be clicked.
        // The click jumps straight to the root.
        pathBar(); bar.getChildAt(0).performClick()
        // At the root, three names remain after the Android filter: Docs, Music and a.txt.
        Device.settle { shownNames().size == 3 }
        assertEquals(listOf("Docs", "Music", "a.txt"), shownNames())

        // At the root, back leaves this screen for home.
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { Device.screen(activity) is HomeFragment }
        assertTrue(Device.screen(activity) is HomeFragment)
    }

    /** Home's card, then the listing of the storage root. */
    private fun openFromHome() {
        (Device.screen(activity) as HomeFragment).requireView().findViewById<View>(R.id.internalStorageCard).performClick()
        Device.settle { Device.screen(activity) is InternalStorageFragment && shownNames().isNotEmpty() }
    }

    private fun rowView(name: String): View {
        val list = fileList()
        shownNames()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtImageName).text == name }
    }

    /**
     * The first name is long-clicked, which starts selection mode. Later names are plain clicks,
     * which toggle rows while selecting. The looper is idled after each click so the selection bar
     * updates.
     */
    private fun select(vararg names: String) = names.forEachIndexed { i, name ->
        if (i == 0) rowView(name).performLongClick() else rowView(name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The cast fails if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun typeAndConfirm(text: String) {
        val dialog = latestAlert()
        // The !! fails at once if the dialog has no name field.
        dialog.findViewById<TextView>(R.id.actionNewPlaylist)!!.text = text
        // The positive button is pressed directly. A refused name leaves the dialog open, which
        // the rename test relies on.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun cabTitle(): String {
        val top = activity.findViewById<android.view.ViewGroup>(R.id.internalTopLayout)
        // The selection bar is taken to be the last Toolbar child of internalTopLayout other than
        // the screen's own toolbar. last throws when there is none, so call this only while a
        // selection is active.
        return (0 until top.childCount).map { top.getChildAt(it) }.filterIsInstance<Toolbar>()
            .last { it.id != R.id.internalStorageToolbar }.title.toString()
    }

    @Test
    fun tapOnFileOpensItThroughTheChooser() {
        openFromHome()
        clickRow("a.txt")
        // The file is handed over asynchronously, so the test polls for a started activity before
        // reading it.
        Device.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The real ACTION_VIEW intent sits inside the chooser's EXTRA_INTENT.
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // It uses a content scheme rather than file, so the file is offered through a provider
        // URI.
        assertEquals("content", view.data!!.scheme)
        assertTrue(view.data!!.toString().endsWith("a.txt"))
    }

    /** The selection bar's more -> open with (MediaActionClickListener 0) opens the one selected file and ends the selection. */
    @Test
    fun openWithFromTheSelectionBar() {
        openFromHome()
        select("a.txt")
        click(R.id.imgMore)
        click(R.id.txtSelectionOpenWith)
        Device.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val view = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(view.data!!.toString().endsWith("a.txt"))
        // A null cab means the action also ended selection mode.
        assertEquals(null, screen().cab)
    }

    @Test
    fun sortBySizeDescendingIsSavedAndListGridSwitches() {
        // 5000 zero bytes make big.bin larger than a.txt (1 byte), so under a size-descending sort
        // the last two rows read big.bin, then a.txt.
        File(root, "big.bin").writeBytes(ByteArray(5000))
        openFromHome()
        // Opens the sort sheet through the toolbar's menu action. The latest dialog is then that
        // sheet.
        activity.findViewById<Toolbar>(R.id.internalStorageToolbar).menu.performIdentifierAction(R.id.btnImageSort, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.sizeRB).performClick()
        sheet.findViewById<View>(R.id.descRB).performClick()
        sheet.findViewById<View>(R.id.btnFilterApply).performClick()
        Device.settle { shownNames().takeLast(2) == listOf("big.bin", "a.txt") }
        assertEquals(listOf("big.bin", "a.txt"), shownNames().takeLast(2))
        val prefs = RuntimeEnvironment.getApplication().let { it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE) }
        // After size and descending are chosen and applied, the saved codes are 2 for sort-by and
        // 1 for order.
        assertEquals(2, prefs.getInt("in_storage_sort_by", -1))
        assertEquals(1, prefs.getInt("in_storage_sort_order", -1))

        // The list-type action swaps the list's layout manager for a GridLayoutManager.
        activity.findViewById<Toolbar>(R.id.internalStorageToolbar).menu.performIdentifierAction(R.id.btnImageListType, 0)
        assertTrue(fileList().layoutManager is GridLayoutManager)
    }

    @Test
    fun createFolderAndRefuseAnExistingName() {
        openFromHome()
        click(R.id.fabCreate)
        typeAndConfirm("New")
        // Creating the folder refreshes the list asynchronously, so the test waits for "New" to
        // appear.
        Device.settle { "New" in shownNames() }
        assertTrue(File(root, "New").isDirectory)
        assertTrue("New" in shownNames())

        click(R.id.fabCreate)
        // Music already exists, so creation is refused with a toast rather than an error on the
        // field.
        typeAndConfirm("Music")
        assertEquals(activity.getString(R.string.folder_already_exist), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun renameOneFileRefusingEmptyAndTakenNames() {
        // c.txt exists so that the name "c" is already taken when a.txt is renamed.
        File(root, "c.txt").writeText("c")
        openFromHome()
        select("a.txt")
        click(R.id.imgMore)
        click(R.id.txtSelectionRename)
        val dialog = latestAlert()
        // The field is prefilled with the name without its extension, so a.txt offers "a".
        assertEquals("a", dialog.findViewById<TextView>(R.id.actionNewPlaylist)!!.text.toString())
        // An empty name is refused and the dialog stays open.
        typeAndConfirm("")
        assertTrue(dialog.isShowing)
        // "c" would become c.txt, which exists, so the field shows the already-exists error and
        // the dialog stays open.
        typeAndConfirm("c")
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.file_already_exist), dialog.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.actionNewPlaylistContainer)!!.error.toString())
        // "b" is saved as b.txt, so the extension is added back on.
        typeAndConfirm("b")
        Device.settle { "b.txt" in shownNames() }
        assertFalse(dialog.isShowing)
        assertTrue(File(root, "b.txt").exists())
        assertFalse(File(root, "a.txt").exists())
        assertTrue("b.txt" in shownNames())
    }

    /** A folder is offered its whole name and renamed without an extension added; several selected offer no rename. */
    @Test
    fun renameAFolderAndNoRenameForSeveral() {
        openFromHome()
        // With two rows selected, the more menu hides rename.
        select("Docs", "a.txt")
        click(R.id.imgMore)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txtSelectionRename).visibility)
        click(R.id.imgMore)
        // Tapping a.txt again deselects it and leaves Docs as the only pick.
        rowView("a.txt").performClick()
        click(R.id.imgMore)
        click(R.id.txtSelectionRename)
        assertEquals("Docs", latestAlert().findViewById<TextView>(R.id.actionNewPlaylist)!!.text.toString())
        typeAndConfirm("Papers")
        Device.settle { "Papers" in shownNames() }
        assertEquals(listOf("Music", "Papers", "a.txt"), shownNames())
        // Renaming the folder carries its contents along.
        assertTrue(File(root, "Papers/notes.txt").exists())
    }

    @Test
    fun deleteSelectedFilesAfterConfirming() {
        openFromHome()
        select("Music", "a.txt")
        click(R.id.imgDelete)
        Device.answerDelete(forGood = true)
        // Only Docs should remain, apart from the Android folder that shownNames hides.
        Device.settle { shownNames() == listOf("Docs") }
        assertEquals(listOf("Docs"), shownNames())
        assertFalse(File(root, "Music").exists())
        assertFalse(File(root, "a.txt").exists())
    }

    @Test
    fun detailsOfAFileAndOfAFolder() {
        openFromHome()
        select("a.txt")
        click(R.id.imgMore)
        click(R.id.txtSelectionDetail)
        var dialog = ShadowDialog.getLatestDialog()
        // The details are filled in asynchronously, so the test waits for the name field before
        // reading it.
        Device.settle { dialog.findViewById<TextView>(R.id.tvFileName).text.isNotEmpty() }
        assertEquals("a.txt", dialog.findViewById<TextView>(R.id.tvFileName).text.toString())
        // Location shows the file's absolute path.
        assertEquals(File(root, "a.txt").absolutePath, dialog.findViewById<TextView>(R.id.tvLocation).text.toString())
        dialog.dismiss()

        // These two taps swap the pick from a.txt to Docs alone.
        rowView("a.txt").performClick()
        rowView("Docs").performClick()
        click(R.id.imgMore)
        click(R.id.txtSelectionDetail)
        dialog = ShadowDialog.getLatestDialog()
        Device.settle { dialog.findViewById<TextView>(R.id.tvDateModified1).text.isNotEmpty() }
        // For Docs alone this field reads 1. With a.txt added, the last check expects 2.
        assertEquals("1", dialog.findViewById<TextView>(R.id.tvDateModified1).text.toString())
        dialog.dismiss()

        // Two picks: each counted once (a.txt, 1 B; Docs holding notes.txt, 5 B).
        rowView("a.txt").performClick()
        click(R.id.imgMore)
        click(R.id.txtSelectionDetail)
        dialog = ShadowDialog.getLatestDialog()
        Device.settle { dialog.findViewById<TextView>(R.id.tvDateModified1).text.isNotEmpty() }
        assertEquals("6 B", dialog.findViewById<TextView>(R.id.tvTotalSize).text.toString())
        assertEquals("2", dialog.findViewById<TextView>(R.id.tvDateModified1).text.toString())
    }

    /** The file-list settings hide the rows' size, date and time. */
    @Test
    fun theFileListSettingsHideSizeAndDate() {
        // Written with commit before the screen opens, so the rows are bound with size and date
        // already turned off.
        RuntimeEnvironment.getApplication().let { it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE) }.edit()
            .putBoolean("show_size", false).putBoolean("show_date", false).commit()
        openFromHome()
        val row = rowView("a.txt")
        // Size, date and time views are all GONE, not just invisible.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.imgImageSize, R.id.imgImageDate, R.id.imgImageTime).map { row.findViewById<View>(it).visibility })
    }

    /** More -> zip, once confirmed: two files and a folder (with what it holds) go into a new archive at the root, shown and listed. */
    @Test
    fun zipTwoFilesAndAFolderFromTheMoreMenu() {
        File(root, "b.txt").writeText("b")
        openFromHome()
        select("Docs", "a.txt", "b.txt")
        click(R.id.imgMore)
        click(R.id.txtSelectionZip)
        Device.confirmYes()
        var name: TextView? = null
        // The result dialog's nameText holds the archive's generated name. The test polls until
        // that dialog exists and its name also appears in the list.
        Device.settle { name = ShadowDialog.getLatestDialog()?.findViewById(R.id.nameText); name != null && name!!.text in shownNames() }
        val zip = File(root, name!!.text.toString())
        // Entry names are sorted before comparing. Folders appear as entries ending in "/",
        // including the empty Old.
        assertEquals(listOf("Docs/", "Docs/Old/", "Docs/notes.txt", "a.txt", "b.txt"),
            java.util.zip.ZipFile(zip).use { z -> z.entries().toList().map { it.name }.sorted() })
    }

    /** More -> safe folder, once confirmed: the picked file leaves its folder and the list for the safe folder. */
    @Test
    fun aSelectedFileGoesToTheSafeFolder() {
        openFromHome()
        select("a.txt")
        click(R.id.imgMore)
        // The safe-folder entry is visible in the more menu when one file is selected.
        assertTrue(activity.findViewById<View>(R.id.txtSelectionSafe).isShown)
        click(R.id.txtSelectionSafe)
        Device.confirmYes()
        Device.settle { "a.txt" !in shownNames() }
        assertTrue(!File(root, "a.txt").exists())
        // Reads the safe folder's records back through the app's database. The first emitted list
        // must hold exactly the original path of a.txt.
        val store = app.data.repository.SafeFolderRepositoryImpl(app.database.AppDatabase.getInstance(activity).safeFolderDao())
        assertEquals(listOf(File(root, "a.txt").path), kotlinx.coroutines.runBlocking { store.get().first() }.map { it.originalPath })
    }

    @Test
    fun selectionBarCountsSelectsAllAndShares() {
        openFromHome()
        select("a.txt")
        // The title is the selection count followed by the "selected" label.
        assertEquals("1 " + activity.getString(R.string.selected), cabTitle())
        val cabToolbar = activity.findViewById<android.view.ViewGroup>(R.id.internalTopLayout).let { top ->
            (0 until top.childCount).map { top.getChildAt(it) }.filterIsInstance<Toolbar>().last { it.id != R.id.internalStorageToolbar }
        }
        cabToolbar.menu.performIdentifierAction(R.id.btnImageAll, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // After select-all, the count equals the adapter's item count, which includes the Android
        // folder that shownNames hides.
        assertEquals("${fileList().adapter!!.itemCount} " + activity.getString(R.string.selected), cabTitle())

        click(R.id.imgShare)
        Device.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // Several picks are shared as ACTION_SEND_MULTIPLE inside a chooser.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.size)
    }
}
