/*
 * Robolectric tests of the Zip/APK screen that the home screen's btnZipApk button opens, each run
 * against a freshly built storage tree. Every test first calls storageWithArchives, directly or
 * through selectBackup. That writes one real zip, two four-byte files named .zip and .apk, and a
 * PDF the screen must leave out; openZipApk then waits until three rows are laid out. Rows are
 * read from the current ViewPager page's R.id.list by the text of txtDocName, and taps and long
 * presses find a row by its index in the first page's filterList. The selection-bar tests start
 * from selectBackup, which leaves backup.zip selected, and most confirm through the latest
 * dialog's btnYes.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Context
import android.content.Intent
import android.os.Environment
import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.adapter.DocumentItem
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** A tall screen, so every row of the lists is laid out at once. */
@Config(qualifiers = "h720dp")
@RunWith(RobolectricTestRunner::class)
class ZipApkScreenTest {

    private fun storageWithArchives() {
        // Everything under the mounted root is deleted first, so each test starts from the same
        // files even if the storage directory outlives the previous test.
        val root = Device.mountStorage().also { r -> r.listFiles()?.forEach { it.deleteRecursively() } }
        File(root, "Download").mkdirs()
        // backup.zip is a real archive holding one entry, hello.txt with the text hello, which the
        // extraction test later reads back.
        ZipOutputStream(File(root, "Download/backup.zip").outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("hello.txt"))
            zip.write("hello".toByteArray())
            zip.closeEntry()
        }
        File(root, "Download/tool.apk").writeBytes(byteArrayOf(0x50, 0x4b, 3, 4))
        // A PDF in the same folder is not an archive or an APK, so the screen must leave it out;
        // that is why three rows are expected, not four.
        File(root, "Download/report.pdf").writeText("%PDF-1.4")
        File(root, "Archives").mkdirs()
        // A second folder gives the screen a tab of its own, so the tabs become All, Archives and
        // Download.
        File(root, "Archives/old.zip").writeBytes(byteArrayOf(0x50, 0x4b, 5, 6))
        MediaIndex.install(root)
        // The name packageName + "_preferences" is the app's default shared preferences file.
        // commit() writes synchronously, so the list mode is stored before the screen reads it,
        // and names() relies on list rows carrying txtDocName.
        RuntimeEnvironment.getApplication().let { it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE) }
            .edit().putString("view_mode", "LIST").commit()
    }

    /**
     * Gives null instead of throwing when the pager adapter, the page fragment or its view does
     * not exist yet, so it can be used inside settle conditions while the screen is still loading.
     */
    private fun pageList(screen: DalriRelFragment): RecyclerView? =
        screen.pagerAdapter?.getFragmentAt(screen.requireView().findViewById<ViewPager>(R.id.dalriRelViewPager).currentItem)
            ?.view?.findViewById(R.id.list)

    /**
     * Only children the RecyclerView has laid out are read, which is why the class asks for a tall
     * screen; rows without a txtDocName view are skipped by mapNotNull.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount)
        .mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txtDocName)?.text?.toString() }

    private fun openZipApk(): DalriRelFragment {
        DalriRelFragment.pendingOperation = null // a new app process starts without a selection bar
        val activity = Device.startAtHome()
        activity.findViewById<android.view.View>(R.id.btnZipApk).performClick()
        var screen: DalriRelFragment? = null
        // The condition passes only when the shown screen is a DalriRelFragment and its current
        // page lists exactly three names: backup.zip, old.zip and tool.apk, with report.pdf
        // excluded.
        Device.settle { screen = Device.screen(activity) as? DalriRelFragment; screen?.let { s -> pageList(s)?.let { names(it).size == 3 } } == true }
        return screen!!
    }

    /** Taps the row of the file called name on the shown page. */
    private fun tapFile(screen: DalriRelFragment, name: String) {
        // The index comes from the All page's adapter while the tap lands on the current page's
        // list, so the two agree only while page 0 is shown.
        val page = screen.pagerAdapter!!.getFragmentAt(0) as AllDalriRelFolderFragment
        // indexOfFirst gives -1 when no DocumentItem has that title; entries that are not
        // DocumentItems give a null title and never match.
        val position = page.adapter!!.filterList.indexOfFirst { (it as? DocumentItem)?.documentFile?.title == name }
        Device.tapRow(pageList(screen)!!, position)
    }

    /** A tap on an APK sends it to the package installer (a view intent of the APK type). */
    @Test
    fun tappingAnApkOpensTheInstaller() {
        storageWithArchives()
        val screen = openZipApk()
        tapFile(screen, "tool.apk")

        // nextStartedActivity removes the intent it returns, so each started activity is read
        // once.
        val intent = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertTrue(intent.data.toString().endsWith("tool.apk"))
    }

    /** A tap on an archive asks first; yes extracts it into a folder beside it. */
    @Test
    fun tappingAnArchiveExtractsItAfterAsking() {
        storageWithArchives()
        val screen = openZipApk()
        tapFile(screen, "backup.zip")
        // The question is a dialog, and btnYes on the most recently shown one confirms the
        // extraction.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.btnYes).performClick()

        // The archive is extracted into a folder named after it without its extension, next to it:
        // Download/backup.zip yields Download/backup/hello.txt.
        val extracted = File(Environment.getExternalStorageDirectory(), "Download/backup/hello.txt")
        Device.settle { extracted.exists() }
        assertEquals("hello", extracted.readText())
    }

    /** Home's Zip/APK button: the archives and APKs, a tab for all and one per folder. */
    @Test
    fun zipApkShowsArchivesAndApksByFolder() {
        storageWithArchives()
        var screen: DalriRelFragment? = openZipApk()

        val tabs = screen!!.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // After All come one tab per folder holding matches, in name order; Download's report.pdf
        // adds no tab of its own.
        assertEquals(listOf("All", "Archives", "Download"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The All page lists the matches of every folder by name: Archives' old.zip falls between
        // Download's backup.zip and tool.apk.
        assertEquals(listOf("backup.zip", "old.zip", "tool.apk"), names(pageList(screen!!)!!))

        // Index 2 is the Download tab, so old.zip from Archives must drop out of the list.
        screen!!.requireView().findViewById<ViewPager>(R.id.dalriRelViewPager).currentItem = 2
        Device.settle { pageList(screen!!)?.let { names(it) == listOf("backup.zip", "tool.apk") } == true }
        assertEquals(listOf("backup.zip", "tool.apk"), names(pageList(screen!!)!!))
    }

    /**
     * Finds the position the same way tapFile does, with the same rule that the All page must be
     * the one shown.
     */
    private fun longPressFile(screen: DalriRelFragment, name: String) {
        val page = screen.pagerAdapter!!.getFragmentAt(0) as AllDalriRelFolderFragment
        val position = page.adapter!!.filterList.indexOfFirst { (it as? DocumentItem)?.documentFile?.title == name }
        Device.longPressRow(pageList(screen)!!, position)
    }

    private fun confirmYes() {
        // Running the main looper's queued tasks first lets the confirmation dialog appear, so
        // getLatestDialog returns it and not an older one.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnYes).performClick()
    }

    /** Long press selects; the bar's trash moves the archive into the trash, delete removes the APK, share sends the last. */
    @Test
    @Config(shadows = [CompletingMediaScanner::class])
    fun selectionBarTrashesDeletesAndShares() {
        storageWithArchives()
        val root = Environment.getExternalStorageDirectory()
        val screen = openZipApk()
        val bar = screen.requireView().findViewById<android.view.View>(R.id.zipMenuLayout)
        // No row is selected yet, so the selection bar starts hidden; the long press below is what
        // shows it.
        assertEquals(android.view.View.GONE, bar.visibility)

        longPressFile(screen, "old.zip")
        assertEquals(android.view.View.VISIBLE, bar.visibility)
        bar.findViewById<android.view.View>(R.id.txtTrash).performClick()
        confirmYes()
        // The wait needs the list to shrink to two rows and the bar to hide, so both the move and
        // the end of the selection have happened.
        Device.settle { pageList(screen)?.let { names(it).size == 2 } == true && bar.visibility == android.view.View.GONE }
        assertTrue(!File(root, "Archives/old.zip").exists())
        // A trashed file is moved to File Manager/.Trash under the storage root with a dot
        // prefixed to its name; .nomedia is filtered out because the folder may hold one.
        assertEquals(listOf(".old.zip"), File(root, "File Manager/.Trash").list()!!.filter { it != ".nomedia" })
        // Sorted because the test does not rely on the order of the rows after one is removed.
        assertEquals(listOf("backup.zip", "tool.apk"), names(pageList(screen)!!).sorted())

        longPressFile(screen, "tool.apk")
        bar.findViewById<android.view.View>(R.id.txtDelete).performClick()
        confirmYes()
        // The bar from the earlier step is reused: the long press shows it again for the new
        // selection.
        Device.settle { pageList(screen)?.let { names(it) == listOf("backup.zip") } == true }
        assertTrue(!File(root, "Download/tool.apk").exists())
        assertEquals(listOf("backup.zip"), names(pageList(screen)!!))

        longPressFile(screen, "backup.zip")
        bar.findViewById<android.view.View>(R.id.txtShare).performClick()
        val activity = screen.requireActivity()
        // Sharing may start its activity later, so the test waits until one is queued before
        // taking it.
        Device.settle { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        // A share chooser wraps the send intent in EXTRA_INTENT; if there is no wrapper, the
        // started intent itself is the send.
        val send = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
        assertEquals(Intent.ACTION_SEND, send.action)
    }

    /**
     * Builds fresh storage, opens the screen and long-presses backup.zip. It returns the screen
     * and its selection bar, which is then showing.
     */
    private fun selectBackup(): Pair<DalriRelFragment, android.view.View> {
        storageWithArchives()
        val screen = openZipApk()
        longPressFile(screen, "backup.zip")
        return screen to screen.requireView().findViewById(R.id.zipMenuLayout)
    }

    /** The first back closes the selection bar and ends the selection (a tap opens again); the next leaves the screen. */
    @Test
    fun backClosesAnOpenMenuFirst() {
        val (screen, bar) = selectBackup()
        val activity = screen.requireActivity() as com.melvalio.example.presentation.ui.activities.main.MainActivity
        // The first back must only close the selection, leaving the screen open.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(android.view.View.GONE, bar.visibility)
        assertEquals(null, DalriRelFragment.pendingOperation)
        // Any text containing "selected", such as a count of selected items, must be gone once the
        // selection ends.
        assertTrue(Device.texts(screen.requireView()).none { it.contains("selected", ignoreCase = true) })
        // With no selection left, a tap opens the file again instead of changing the selection, so
        // the installer's VIEW intent is expected.
        tapFile(screen, "tool.apk")
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        assertTrue(Device.screen(activity) is DalriRelFragment)
        // With nothing selected, this second back leaves the screen and returns to HomeFragment.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(Device.screen(activity) is com.melvalio.example.presentation.home.HomeFragment)
    }

    /** The bar's details show the selected archive's name. */
    @Test
    fun selectionBarDetails() {
        val (_, bar) = selectBackup()
        bar.findViewById<android.view.View>(R.id.txtBarDetail).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The file name is filled in after the dialog shows, so the test waits until it is not
        // empty.
        Device.settle { dialog.findViewById<TextView>(R.id.tvFileName).text.isNotEmpty() }
        assertEquals("backup.zip", dialog.findViewById<TextView>(R.id.tvFileName).text.toString())
        dialog.dismiss() // the dialog's static selection is cleared as it goes
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The bar's safe folder, confirmed, takes the archive out of its folder and the list. */
    @Test
    fun selectionBarSafeFolder() {
        val (screen, bar) = selectBackup()
        val root = Environment.getExternalStorageDirectory()
        bar.findViewById<android.view.View>(R.id.txtBarSafe).performClick()
        confirmYes()
        // Success needs both the file gone from Download and the list down to two rows.
        Device.settle { !File(root, "Download/backup.zip").exists() && pageList(screen)?.let { names(it).size == 2 } == true }
        assertTrue(!File(root, "Download/backup.zip").exists())
        assertEquals(listOf("old.zip", "tool.apk"), names(pageList(screen)!!).sorted())
    }

    /** The bar's rename gives the one selected archive a new name, its extension kept. */
    @Test
    @Config(shadows = [CompletingMediaScanner::class])
    fun selectionBarRename() {
        val (screen, bar) = selectBackup()
        val root = Environment.getExternalStorageDirectory()
        bar.findViewById<android.view.View>(R.id.txtBarRename).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Only the base name is typed; the test expects the old .zip extension to be added, giving
        // saved.zip.
        dialog.findViewById<android.widget.EditText>(R.id.actionNewPlaylist)!!.setText("saved")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Device.settle { File(root, "Download/saved.zip").exists() && pageList(screen)?.let { "saved.zip" in names(it) } == true }
        assertTrue(!File(root, "Download/backup.zip").exists())
        assertTrue("saved.zip" in names(pageList(screen)!!))
    }

    /** The bar's zip, confirmed (CreateZipLambda), writes the selection into an archive at the storage root, listed with the others. */
    @Test
    fun selectionBarZip() {
        val (screen, bar) = selectBackup()
        val root = Environment.getExternalStorageDirectory()
        bar.findViewById<android.view.View>(R.id.txtZip).performClick()
        confirmYes()
        // A zip counts only once ZipFile can open it, so a file that is still being written does
        // not end the wait. Four rows means the new archive is listed next to the three original
        // ones.
        Device.settle { root.listFiles()!!.any { it.extension == "zip" && runCatching { java.util.zip.ZipFile(it).close() }.isSuccess } && pageList(screen)?.let { names(it).size == 4 } == true }
        // The original zips live in subfolders, so the new archive is the only zip file directly
        // under the root.
        val zip = root.listFiles()!!.single { it.extension == "zip" }
        // The archive holds the selected file under its bare name, with no folder path.
        assertEquals(listOf("backup.zip"), java.util.zip.ZipFile(zip).use { z -> z.entries().toList().map { it.name } })
        assertEquals(android.view.View.GONE, bar.visibility)
    }
}
