/*
 * Tests the images screen that home's images button opens. Pictures are written under a freshly
 * emptied storage root and indexed by MediaIndex before launch. The screen's pager then shows an
 * All page and one tab per folder. Helpers lay a page's grid out to read names, tap or long-press
 * rows by name, and confirm dialogs. The later tests drive the selection bar's actions and check
 * the files on disk afterwards.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.SystemClock
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.MaterialToolbar
import com.melvalio.example.presentation.images.preview.ImagePreviewFragment
import com.melvalio.example.presentation.ui.activities.imageviewer.ImageViewerActivity
import org.junit.Assert.assertTrue
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImagesTest {

    /**
     * Must run before launch, since MediaIndex.install and the static reset both have to be in
     * place when the screen reads them.
     */
    private fun openImages(root: File): Pair<MainActivity, ImagesFragment> {
        ImagesFragment.pendingOperation = null // a new app process starts without a selection bar
        MediaIndex.install(root)
        Device.returningUser()
        val activity = Device.launch().get()
        Device.passSplash()
        activity.findViewById<View>(R.id.btnImages).performClick()
        // Waits until the pager adapter exists, which is when its pages can be fetched.
        Device.settle { (Device.screen(activity) as? ImagesFragment)?.pagerAdapter != null }
        return activity to Device.screen(activity) as ImagesFragment
    }

    /**
     * Returns only the rows that fit in a 480 by 1600 layout; mapNotNull skips children without a
     * name view, such as the section headers between letters.
     */
    private fun names(page: AllImageFolderFragment): List<String> {
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txtImageName)?.text?.toString() }
    }

    /**
     * Empties the root so that each test's listing holds only the pictures it writes.
     */
    private fun storage(): File = Device.mountStorage().also { it.listFiles()?.forEach { f -> f.deleteRecursively() } }

    /** Home's images button opens every image in a grid of the saved size, in A-Z sections. */
    @Test
    fun allImagesInTheSavedGrid() {
        val root = storage()
        Device.writePicture(File(root, "DCIM/Camera/beach.png"))
        Device.writePicture(File(root, "DCIM/Camera/alps.png"))
        Device.writePicture(File(root, "Download/cat.png"))
        val app = RuntimeEnvironment.getApplication()
        // The app's default preferences file is the package name plus "_preferences"; commit
        // writes it synchronously, so the grid settings are in place before launch.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("view_mode", "GRID").putString("grid_columns", "COLUMN_3").commit()

        val (activity, images) = openImages(root)
        // Page 0 is the All page that holds every image.
        val all = images.pagerAdapter!!.pageAt(0) as AllImageFolderFragment
        Device.settle { names(all).size == 3 }

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Each tab's count comes from the files written above: three in all, two under DCIM/Camera
        // and one under Download.
        assertEquals(listOf("All (3)", "Camera (2)", "Download (1)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Compared as sets because the grid groups the names into sections.
        assertEquals(setOf("alps.png", "beach.png", "cat.png"), names(all).toSet())
        val grid = all.requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as GridLayoutManager
        // COLUMN_3 from the preferences gives three spans.
        assertEquals(3, grid.spanCount)
    }

    /** A folder's tab holds just that folder's images, each with its date. */
    @Test
    fun folderTabShowsItsImages() {
        val root = storage()
        Device.writePicture(File(root, "DCIM/Camera/beach.png"))
        Device.writePicture(File(root, "Download/cat.png")).setLastModified(1_710_072_000_000L) // 10 March 2024, noon UTC

        val (_, images) = openImages(root)
        // Index 2 is the Download tab, after All and Camera; selecting it lets the page build its
        // view.
        val pager = images.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)
        pager.currentItem = 2
        val download = images.pagerAdapter!!.pageAt(2) as AllImageFolderFragment
        Device.settle { download.view != null && names(download).isNotEmpty() }

        assertEquals("Download", download.folder!!.name)
        assertEquals(listOf("cat.png"), names(download))
        val list = download.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The first child carrying a date view is the image row, since header rows have no such
        // view.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.imgImageDate) != null }
        assertEquals("10/03/2024", row.findViewById<TextView>(R.id.imgImageDate).text.toString())
    }

    /** Taps the row of the list whose name is text, as a finger would. */
    private fun tap(page: AllImageFolderFragment, text: String) {
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtImageName)?.text == text }
        // The centre of the row's bounds; a DOWN and an UP 50 ms apart at that point make a short
        // press, not a long one.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val now = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A tap on an image opens the swipe preview on it; a tap there opens it full screen, where a tap hides the controls. */
    @Test
    fun previewAndFullScreenViewer() {
        val root = storage()
        Device.writePicture(File(root, "DCIM/Camera/alps.png"))
        Device.writePicture(File(root, "DCIM/Camera/beach.png"))
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putString("view_mode", "GRID").commit()

        val (activity, images) = openImages(root)
        val all = images.pagerAdapter!!.pageAt(0) as AllImageFolderFragment
        Device.settle { names(all).size == 2 }
        // The grid order is kept because the preview's pager pages follow it.
        val order = names(all)
        tap(all, "beach.png")
        Device.settle { Device.screen(activity) is ImagePreviewFragment }

        val preview = Device.screen(activity) as ImagePreviewFragment
        val toolbar = preview.requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        assertEquals("beach.png", toolbar.title)
        val pager = preview.requireView().findViewById<ViewPager>(R.id.pager)
        // Moving the pager to alps.png must update the toolbar title to match.
        pager.currentItem = order.indexOf("alps.png")
        assertEquals("alps.png", toolbar.title)

        (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.contentDescription == "alps.png" }.performClick()
        // Clicking the pager page whose content description is alps.png starts the full-screen
        // activity with that file's path in image_extra.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, started.component!!.className)
        assertEquals(File(root, "DCIM/Camera/alps.png").path, started.getStringExtra("image_extra"))

        // The viewer is built from the very intent that was started, so it receives the same
        // extra.
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, started).setup().get()
        assertEquals("alps.png", viewer.findViewById<MaterialToolbar>(R.id.toolbar).title)
        // Each tap on the photo toggles the controls: the first hides them at alpha 0 and the
        // second brings them back to alpha 1.
        viewer.findViewById<View>(R.id.photoView).performClick()
        Device.settle { false }
        assertTrue(viewer.controlsHidden)
        assertEquals(0f, viewer.findViewById<View>(R.id.controlsLayout).alpha)
        viewer.findViewById<View>(R.id.photoView).performClick()
        Device.settle { false }
        assertEquals(1f, viewer.findViewById<View>(R.id.controlsLayout).alpha)
    }

    /**
     * Finds the row by name and passes its adapter position, which can differ from its child index
     * when header rows come first.
     */
    private fun longPress(page: AllImageFolderFragment, text: String) {
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtImageName)?.text == text }
        Device.longPressRow(list, list.getChildAdapterPosition(row))
    }

    private fun confirmYes() {
        // Idling the main looper lets the confirmation dialog show before its yes button is
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
    }

    /** Long press selects an image; the bar's trash moves it into the trash, delete removes another, share sends the last. */
    @Test
    @org.robolectric.annotation.Config(shadows = [CompletingMediaScanner::class])
    fun selectionBarTrashesDeletesAndShares() {
        val root = storage()
        for (name in listOf("alps", "beach", "cat")) Device.writePicture(File(root, "DCIM/$name.png"))
        val (activity, images) = openImages(root)
        val all = images.pagerAdapter!!.pageAt(0) as AllImageFolderFragment
        Device.settle { names(all).size == 3 }
        // The selection bar stays hidden until an image is long-pressed.
        val bar = activity.findViewById<View>(R.id.imageMenuLayout)
        assertEquals(View.GONE, bar.visibility)

        longPress(all, "beach.png")
        assertEquals(View.VISIBLE, bar.visibility)
        // Trash moves the file: it leaves DCIM and appears in File Manager/.Trash under a
        // dot-prefixed name, next to a .nomedia file.
        bar.findViewById<View>(R.id.txtTrash).performClick()
        confirmYes()
        // Waits for both the refreshed list and the bar closing, since a finished action ends the
        // selection.
        Device.settle { names(all).sorted() == listOf("alps.png", "cat.png") && bar.visibility == View.GONE }
        assertTrue(!File(root, "DCIM/beach.png").exists())
        assertEquals(listOf(".beach.png"), File(root, "File Manager/.Trash").list()!!.filter { it != ".nomedia" })
        assertEquals(listOf("alps.png", "cat.png"), names(all).sorted())
        assertEquals(View.GONE, bar.visibility)

        longPress(all, "cat.png")
        // Delete removes cat.png from disk, and alps.png is left as the only image.
        bar.findViewById<View>(R.id.txtDelete).performClick()
        confirmYes()
        Device.settle { names(all) == listOf("alps.png") }
        assertTrue(!File(root, "DCIM/cat.png").exists())
        assertEquals(listOf("alps.png"), names(all))

        longPress(all, "alps.png")
        bar.findViewById<View>(R.id.txtShare).performClick()
        Device.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        // A chooser carries the send intent in EXTRA_INTENT; if there is none, the started intent
        // itself is checked.
        val send = started.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java) ?: started
        assertEquals(android.content.Intent.ACTION_SEND, send.action)
    }

    /** The images screen selectOne opened. */
    private var selected: ImagesFragment? = null

    /**
     * Writes two images, opens the screen, keeps it in selected, and long-presses the named image;
     * it returns the root and the selection bar for the test to use.
     */
    private fun selectOne(name: String): Pair<File, View> {
        val root = storage()
        for (n in listOf("alps", "beach")) Device.writePicture(File(root, "DCIM/$n.png"))
        val (activity, images) = openImages(root)
        selected = images
        val all = images.pagerAdapter!!.pageAt(0) as AllImageFolderFragment
        Device.settle { names(all).size == 2 }
        longPress(all, name)
        return root to activity.findViewById(R.id.imageMenuLayout)
    }

    /** The bar's details show the selected image's name; the selection ends with them. */
    @Test
    fun selectionBarDetails() {
        // Details needs exactly one selected image; it opens a dialog whose name field fills in
        // after it shows.
        val (_, bar) = selectOne("beach.png")
        bar.findViewById<View>(R.id.txtBarDetail).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        Device.settle { dialog.findViewById<TextView>(R.id.tvFileName).text.isNotEmpty() }
        assertEquals("beach.png", dialog.findViewById<TextView>(R.id.tvFileName).text.toString())
        dialog.dismiss() // the dialog's static selection is cleared as it goes
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // The selection ended with its bar: a long press starts a new one.
        assertEquals(View.GONE, bar.visibility)
        // Long-pressing alps.png must give a selection of that image alone, showing that beach.png
        // did not carry over from the ended selection.
        longPress(selected!!.pagerAdapter!!.pageAt(0) as AllImageFolderFragment, "alps.png")
        assertEquals(listOf("alps.png"), selected!!.viewModel.selectedItems.map { it.title })
    }

    /** The bar's safe folder, confirmed, takes the image out of its folder. */
    @Test
    fun selectionBarSafeFolder() {
        // The txtBarSafe action, once confirmed, removes beach.png from DCIM and leaves the other
        // image where it was.
        val (root, bar) = selectOne("beach.png")
        bar.findViewById<View>(R.id.txtBarSafe).performClick()
        confirmYes()
        Device.settle { !File(root, "DCIM/beach.png").exists() && bar.visibility == View.GONE }
        assertTrue(!File(root, "DCIM/beach.png").exists())
        assertTrue(File(root, "DCIM/alps.png").exists())
    }

    /** The bar's rename gives the one selected image a new name, its extension kept. */
    @Test
    fun selectionBarRename() {
        val (root, bar) = selectOne("beach.png")
        bar.findViewById<View>(R.id.txtBarRename).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Only the base name is typed; the rename keeps .png, so the file becomes sea.png.
        dialog.findViewById<android.widget.EditText>(R.id.actionNewPlaylist)!!.setText("sea")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Device.settle { File(root, "DCIM/sea.png").exists() }
        assertTrue(File(root, "DCIM/sea.png").exists())
        assertTrue(!File(root, "DCIM/beach.png").exists())
    }

    /** The bar's zip, confirmed, writes an archive of the selection at the storage root. */
    @Test
    fun selectionBarZip() {
        val (root, bar) = selectOne("beach.png")
        bar.findViewById<View>(R.id.txtZip).performClick()
        confirmYes()
        // A .zip can appear before it is complete, so the wait also needs ZipFile to open it.
        Device.settle { root.listFiles()!!.any { it.name.endsWith(".zip") && runCatching { java.util.zip.ZipFile(it).close() }.isSuccess } }
        val zip = root.listFiles()!!.first { it.name.endsWith(".zip") }
        // The archive must hold exactly the one selected image, stored under its bare name.
        java.util.zip.ZipFile(zip).use { z -> assertEquals(listOf("beach.png"), z.entries().toList().map { it.name }) }
    }
}
