/*
 * Robolectric tests of the Others screen, reached from home. storageWithOthers builds a fresh
 * storage tree that mixes files of no other category with a PDF and an image, then installs it
 * with MediaIndex. openOthers starts at home, taps Others, and passes Device.settle a predicate
 * that becomes true once the pager has pages and the current page shows rows. pageList and names
 * read the visible rows of the pager's current page. The selection tests long-press a row to raise
 * the bottom bar, tap an action, confirm it, then settle on the expected file system and list
 * state.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvalio.example.presentation.others.OthersFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.flow.first
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OthersScreenTest {

    private fun storageWithOthers(): File {
        // Deletes everything already under the mounted root, so files from an earlier test cannot
        // show up. listFiles may return null, hence the safe call.
        val root = Device.mountStorage().also { r -> r.listFiles()?.forEach { it.deleteRecursively() } }
        File(root, "Download").mkdirs()
        File(root, "Download/notes.json").writeText("{}")
        // At 3000 bytes, big.bin is the largest file by far; the size sort in
        // othersFollowTheSavedSortAndGrid relies on this.
        File(root, "Download/big.bin").writeBytes(ByteArray(3000))
        // report.pdf and photo.jpg are the controls: neither may appear in any Others list.
        File(root, "Download/report.pdf").writeText("%PDF-1.4")
        File(root, "Notes").mkdirs()
        File(root, "Notes/todo.md").writeText("# todo")
        File(root, "photo.jpg").writeBytes(byteArrayOf(1))
        // Called last, once the whole tree is written.
        MediaIndex.install(root)
        return root
    }

    private fun openOthers(): Pair<MainActivity, OthersFragment> {
        OthersFragment.activeOperation = null // a new app process starts without a selection bar
        val activity = Device.startAtHome()
        activity.findViewById<android.view.View>(R.id.btnOthers).performClick()
        var others: OthersFragment? = null
        // The Elvis operators bind tighter than the comparison, so each count defaults to 0 before
        // it is compared. The lambda also assigns others as a side effect, which is why the next
        // line can use others!!. That line throws if the screen never became an OthersFragment.
        Device.settle { others = Device.screen(activity) as? OthersFragment; others?.folderPagerAdapter?.count ?: 0 > 0 && pageList(others!!)?.childCount ?: 0 > 0 }
        return activity to others!!
    }

    /**
     * Returns null while the adapter, the current page's fragment or its view does not exist yet,
     * which lets settle predicates simply retry.
     */
    private fun pageList(others: OthersFragment): RecyclerView? =
        others.folderPagerAdapter?.getFragmentAt(others.requireView().findViewById<ViewPager>(R.id.othersViewPager).currentItem)
            ?.view?.findViewById(R.id.list)

    /**
     * Reads only the attached child views, i.e. the rows laid out so far, not the adapter's item
     * count.
     */
    private fun names(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtDocName).text.toString() }

    /** Home's Others button: the files of no other category, a tab for all and one per folder. */
    @Test
    fun othersShowsFilesOfNoOtherCategoryByFolder() {
        storageWithOthers()
        val (_, others) = openOthers()

        val tabs = others.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // One tab per folder that holds Others files. photo.jpg at the root adds no tab, and
        // report.pdf adds no files.
        assertEquals(listOf("All", "Download", "Notes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val names = names(pageList(others)!!)
        // The All tab mixes both folders in alphabetical order, with the PDF and the image left
        // out.
        assertEquals(listOf("big.bin", "notes.json", "todo.md"), names)

        // Index 2 is the Notes tab, counting All as 0 and Download as 1.
        others.requireView().findViewById<ViewPager>(R.id.othersViewPager).currentItem = 2
        Device.settle { pageList(others)?.let { names(it) == listOf("todo.md") } == true }
        assertEquals(listOf("todo.md"), names(pageList(others)!!))
    }

    /** The saved sort (size, descending) orders the list; the saved grid has its column count; the sort sheet re-sorts. */
    @Test
    fun othersFollowTheSavedSortAndGrid() {
        storageWithOthers()
        // Writes to the default preferences file, named after the package with "_preferences".
        // commit() writes synchronously, so the values exist before the activity starts.
        RuntimeEnvironment.getApplication().let { it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE) }
            .edit().putInt("other_sort_by", 2).putInt("other_sort_order", 1)
            .putString("view_mode", "GRID").putString("grid_columns", "COLUMN_2").commit()
        val (_, others) = openOthers()

        val list = pageList(others)!!
        // COLUMN_2 gives the grid two spans.
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("big.bin", "todo.md", "notes.json"), names(list))

        // The sort sheet: by name, ascending.
        others.requireView().findViewById<android.view.View>(R.id.imgSort).performClick()
        // Lets the sort dialog appear before ShadowDialog.getLatestDialog reads it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.findViewById<android.view.View>(R.id.nameRB).performClick()
        sheet.findViewById<android.view.View>(R.id.ascRB).performClick()
        sheet.findViewById<android.view.View>(R.id.btnFilterApply).performClick()
        // Name ascending puts the same three files back in alphabetical order.
        Device.settle { pageList(others)?.let { names(it) == listOf("big.bin", "notes.json", "todo.md") } == true }
        assertEquals(listOf("big.bin", "notes.json", "todo.md"), names(pageList(others)!!))
    }

    /**
     * Returns -1 when the name is not among the visible rows.
     */
    private fun row(list: RecyclerView, name: String) = names(list).indexOf(name)

    /**
     * Idles first so that the confirmation dialog exists, then taps its btnYes. Tests call this
     * right after tapping a bar action.
     */
    private fun confirmYes() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnYes).performClick()
    }

    /** Long press selects; the bar's trash moves the file into the trash with its record, delete removes another, share sends the selection. */
    @Test
    fun selectionBarTrashesDeletesAndShares() {
        val root = storageWithOthers()
        val (activity, others) = openOthers()
        val bar = others.requireView().findViewById<android.view.View>(R.id.bottomLayout)
        // The selection bar stays hidden until a row is selected.
        assertEquals(android.view.View.GONE, bar.visibility)

        Device.longPressRow(pageList(others)!!, row(pageList(others)!!, "notes.json"))
        assertEquals(android.view.View.VISIBLE, bar.visibility)
        bar.findViewById<android.view.View>(R.id.txtTrash).performClick()
        confirmYes()
        Device.settle { !File(root, "Download/notes.json").exists() && pageList(others)?.let { "notes.json" !in names(it) } == true }
        assertEquals(false, File(root, "Download/notes.json").exists())
        // The trashed file sits under "File Manager/.Trash" with a leading dot on its name.
        // .nomedia is filtered out of the listing.
        assertEquals(listOf(".notes.json"), File(root, "File Manager/.Trash").list()!!.filter { it != ".nomedia" })
        val dao = app.database.AppDatabase.getInstance(activity).trashDao()
        // dao.count() is a suspend call, so runBlocking waits for the trash record.
        Device.settle { kotlinx.coroutines.runBlocking { dao.count() } == 1 }
        // dao.get() is a Flow; first() takes one emission. The record keeps the file's absolute
        // original path under the root.
        assertEquals(root.path + "/Download/notes.json", kotlinx.coroutines.runBlocking { dao.get().first() }.single().originalPath)
        assertEquals(android.view.View.GONE, bar.visibility)

        Device.longPressRow(pageList(others)!!, row(pageList(others)!!, "todo.md"))
        bar.findViewById<android.view.View>(R.id.txtDelete).performClick()
        confirmYes()
        Device.settle { pageList(others)?.let { names(it) == listOf("big.bin") } == true }
        assertEquals(false, File(root, "Notes/todo.md").exists())
        assertEquals(listOf("big.bin"), names(pageList(others)!!))

        // Row 0 is big.bin, the only file left.
        Device.longPressRow(pageList(others)!!, 0)
        bar.findViewById<android.view.View>(R.id.txtShare).performClick()
        Device.settle { org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null }
        // Sharing may start a chooser that wraps the real intent in EXTRA_INTENT; if that extra is
        // absent, the started intent itself is checked.
        val send = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.let { it.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java) ?: it }
        assertEquals(android.content.Intent.ACTION_SEND, send.action)
    }

    /** The bar's zip, once confirmed, writes the selection into an archive at the storage root and shows it. */
    @Test
    fun selectionBarZipsTheSelection() {
        val root = storageWithOthers()
        val (_, others) = openOthers()
        Device.longPressRow(pageList(others)!!, row(pageList(others)!!, "todo.md"))
        others.requireView().findViewById<android.view.View>(R.id.txtZip).performClick()
        confirmYes()
        // runCatching around ZipFile only succeeds once the archive can be opened, so a partly
        // written file does not end the wait. The bar must also be hidden again.
        Device.settle { root.listFiles()!!.any { it.extension == "zip" && runCatching { java.util.zip.ZipFile(it).close() }.isSuccess } && others.requireView().findViewById<android.view.View>(R.id.bottomLayout).visibility == android.view.View.GONE }
        val zip = root.listFiles()!!.single { it.extension == "zip" }
        // The entry is the bare file name, without its Notes folder path.
        assertEquals(listOf("todo.md"), java.util.zip.ZipFile(zip).use { z -> z.entries().toList().map { it.name } })
        assertEquals(android.view.View.GONE, others.requireView().findViewById<android.view.View>(R.id.bottomLayout).visibility)
    }

    private fun selectTodo(): Triple<File, OthersFragment, android.view.View> {
        val root = storageWithOthers()
        val (_, others) = openOthers()
        Device.longPressRow(pageList(others)!!, row(pageList(others)!!, "todo.md"))
        return Triple(root, others, others.requireView().findViewById(R.id.bottomLayout))
    }

    /** The bar's details show the selected file's name. */
    @Test
    fun selectionBarDetails() {
        val (_, _, bar) = selectTodo()
        bar.findViewById<android.view.View>(R.id.txtBarDetail).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The name field is filled later, so the test waits until it is not empty.
        Device.settle { dialog.findViewById<TextView>(R.id.tvFileName).text.isNotEmpty() }
        assertEquals("todo.md", dialog.findViewById<TextView>(R.id.tvFileName).text.toString())
        dialog.dismiss() // the dialog's static selection is cleared as it goes
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The bar's safe folder, confirmed, takes the file out of its folder and the list. */
    @Test
    fun selectionBarSafeFolder() {
        val (root, others, bar) = selectTodo()
        bar.findViewById<android.view.View>(R.id.txtBarSafe).performClick()
        confirmYes()
        // childCount > 0 makes sure the list has been refilled, not just emptied.
        Device.settle { !File(root, "Notes/todo.md").exists() && pageList(others)?.let { "todo.md" !in names(it) && it.childCount > 0 } == true }
        assertTrue(!File(root, "Notes/todo.md").exists())
        assertTrue("todo.md" !in names(pageList(others)!!))
    }

    /** The bar's rename (RenameClickListener) gives the file a new name, its extension kept. */
    @Test
    fun selectionBarRename() {
        val (root, _, bar) = selectTodo()
        bar.findViewById<android.view.View>(R.id.txtBarRename).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // "plan" is typed without an extension; the file should become plan.md in the same Notes
        // folder.
        dialog.findViewById<android.widget.EditText>(R.id.actionNewPlaylist)!!.setText("plan")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Device.settle { File(root, "Notes/plan.md").exists() }
        assertTrue(File(root, "Notes/plan.md").exists())
        assertTrue(!File(root, "Notes/todo.md").exists())
    }
}
