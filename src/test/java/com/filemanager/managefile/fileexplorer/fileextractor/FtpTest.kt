package com.filemanager.managefile.fileexplorer.fileextractor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import androidx.activity.viewModels
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class FtpTest {

    private val served: File = Files.createTempDirectory("ftp").toFile()
    private val host = FtpHost(served)

    @After
    fun stop() {
        host.stop()
        served.deleteRecursively()
    }

    private fun openFtp(): Pair<MainActivity, FTPServerFragment> {
        Device.mountStorage()
        Device.returningUser()
        host.saveInApp()
        val activity = Device.launch().get()
        Device.passSplash()
        activity.findViewById<View>(R.id.btnFtp).performClick()
        Device.settle { (Device.screen(activity) as? FTPServerFragment)?.adapter?.itemCount ?: 0 > 0 }
        return activity to Device.screen(activity) as FTPServerFragment
    }

    private fun texts(list: RecyclerView, id: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .map { (if (id == 0) it else it.findViewById<TextView>(id)) as TextView }.map { it.text.toString() }
    }

    /** Home's FTP button lists the saved server's root; a folder opens with its breadcrumb, back returns, pull refreshes. */
    @Test
    fun browseTheSavedServer() {
        File(served, "docs").mkdirs()
        File(served, "docs/report.txt").writeText("quarterly numbers")
        File(served, "notes.txt").writeText("hello")
        File(served, ".hidden").writeText("x")
        val (activity, ftp) = openFtp()
        val binding = ftp.binding!!
        assertEquals("127.0.0.1:${host.port}", binding.ftpServerToolbar.title)
        assertEquals(listOf("docs", "notes.txt"), texts(binding.rvFilePicker, R.id.txtImageName).sorted())

        val docs = ftp.adapter.allItems.indexOfFirst { it.name == "docs" }
        binding.rvFilePicker.findViewHolderForAdapterPosition(docs)!!.itemView.performClick()
        Device.settle { ftp.adapter.allItems.any { it.name == "report.txt" } }
        assertEquals(listOf("report.txt"), texts(binding.rvFilePicker, R.id.txtImageName))
        assertEquals(listOf("/  ›", "docs  ›"), texts(binding.rvNav, 0))

        File(served, "docs/later.txt").writeText("new")
        binding.swipeRefreshLayout.isRefreshing = true
        ftp.viewModel.loadFiles(ftp.currentPath)
        Device.settle { ftp.adapter.allItems.size == 2 }
        assertEquals(listOf("later.txt", "report.txt"), texts(binding.rvFilePicker, R.id.txtImageName).sorted())

        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { ftp.adapter.allItems.any { it.name == "notes.txt" } }
        assertEquals(listOf("docs", "notes.txt"), texts(binding.rvFilePicker, R.id.txtImageName).sorted())

        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { Device.screen(activity) is HomeFragment && host.loggedIn() == 0 }
        assertTrue(Device.screen(activity) is HomeFragment)
        assertEquals(0, host.loggedIn())
    }

    /** A tap on a breadcrumb opens that folder and drops the crumbs after it; back then leaves from the root. */
    @Test
    fun breadcrumbJumpsBack() {
        File(served, "a/b").mkdirs()
        File(served, "a/b/deep.txt").writeText("x")
        File(served, "top.txt").writeText("y")
        val (activity, ftp) = openFtp()
        val binding = ftp.binding!!
        for (name in listOf("a", "b")) {
            val row = ftp.adapter.allItems.indexOfFirst { it.name == name }
            texts(binding.rvFilePicker, R.id.txtImageName)
            binding.rvFilePicker.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            Device.settle { ftp.pendingItems.lastOrNull()?.title == name && ftp.adapter.allItems.none { it.name == name } }
        }
        assertEquals(listOf("deep.txt"), texts(binding.rvFilePicker, R.id.txtImageName))
        assertEquals(listOf("/  ›", "a  ›", "b  ›"), texts(binding.rvNav, 0))

        binding.rvNav.getChildAt(0).performClick()
        Device.settle { ftp.adapter.allItems.any { it.name == "top.txt" } }
        assertEquals(listOf("a", "top.txt"), texts(binding.rvFilePicker, R.id.txtImageName).sorted())
        assertEquals(listOf("/  ›"), texts(binding.rvNav, 0))
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { Device.screen(activity) is HomeFragment }
        assertTrue(Device.screen(activity) is HomeFragment)
    }

    /** With no server listening at the saved address the list stays empty and says so; without a saved server home stays. */
    @Test
    fun unreachableOrUnsavedServer() {
        host.stop()
        Device.mountStorage()
        Device.returningUser()
        host.saveInApp()
        val activity = Device.launch().get()
        Device.passSplash()
        activity.findViewById<View>(R.id.btnFtp).performClick()
        Device.settle { (Device.screen(activity) as? FTPServerFragment)?.binding?.swipeRefreshLayout?.isRefreshing == false }
        val ftp = Device.screen(activity) as FTPServerFragment
        assertEquals(0, ftp.adapter.itemCount)
        assertEquals("No file found", activity.findViewById<TextView>(R.id.tv_empty_list).text.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { Device.screen(activity) is HomeFragment }
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().remove("ftp_server").commit()
        activity.findViewById<View>(R.id.btnFtp).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(Device.screen(activity) is HomeFragment)
        assertEquals(activity.getString(R.string.no_ftp_server_saved), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /**
     * A long press opens the selection bar and taps add to it; the bar's delete asks, then deletes
     * the files and a folder on the server, and the bar closes.
     */
    @Test
    fun deleteSelectedOnTheServer() {
        File(served, "old/inner").mkdirs()
        File(served, "old/inner/x.txt").writeText("x")
        File(served, "junk.txt").writeText("j")
        File(served, "keep.txt").writeText("k")
        val (activity, ftp) = openFtp()
        val list = ftp.binding!!.rvFilePicker
        texts(list, R.id.txtImageName)
        fun row(name: String) = list.findViewHolderForAdapterPosition(ftp.adapter.allItems.indexOfFirst { it.name == name })!!.itemView
        row("old").performLongClick()
        row("junk.txt").performClick()
        assertEquals(listOf("junk.txt", "old"), ftp.adapter.getSelectedItems().map { it.name }.sorted())

        assertEquals(View.VISIBLE, ftp.binding!!.actions.root.visibility)
        assertEquals(View.VISIBLE, ftp.binding!!.actions.imgCopy.visibility)
        assertEquals("2 Selected", cabTitle(activity))
        ftp.binding!!.actions.imgDelete.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        Device.settle { ftp.adapter.allItems.size == 1 && !ftp.loadingDialog.isShowing }
        assertEquals(listOf("keep.txt"), served.list()!!.toList())
        assertEquals(listOf("keep.txt"), texts(list, R.id.txtImageName))
        assertEquals(false, ftp.isSelectionMode)
        assertEquals(View.GONE, ftp.binding!!.actions.root.visibility)
    }

    private fun cab(activity: MainActivity): androidx.appcompat.widget.Toolbar {
        val top = activity.findViewById<android.view.ViewGroup>(R.id.ftpTopLayout)
        return (0 until top.childCount).map { top.getChildAt(it) }.filterIsInstance<androidx.appcompat.widget.Toolbar>()
            .last { it.id != R.id.ftpServerToolbar }
    }

    private fun cabTitle(activity: MainActivity): String = cab(activity).title.toString()

    /** The selection bar's select-all marks every entry, a second tap none. */
    @Test
    fun selectAllFromTheSelectionBar() {
        listOf("a.txt", "b.txt", "c.txt").forEach { File(served, it).writeText(it) }
        val (activity, ftp) = openFtp()
        val list = ftp.binding!!.rvFilePicker
        texts(list, R.id.txtImageName)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        cab(activity).menu.performIdentifierAction(R.id.btnImageAll, 0)
        assertEquals(3, ftp.adapter.getSelectedItems().size)
        assertEquals("3 Selected", cabTitle(activity))
        cab(activity).menu.performIdentifierAction(R.id.btnImageAll, 0)
        assertEquals(0, ftp.adapter.getSelectedItems().size)
        assertEquals("0 Selected", cabTitle(activity))
    }

    /**
     * The bar's more offers rename for one selected entry only; rename renames it on the server
     * and refuses a name the folder already holds.
     */
    @Test
    fun renameOneSelectedOnTheServer() {
        File(served, "draft.txt").writeText("d")
        File(served, "other.txt").writeText("o")
        val (_, ftp) = openFtp()
        val binding = ftp.binding!!
        val list = binding.rvFilePicker
        texts(list, R.id.txtImageName)
        fun row(name: String) = list.findViewHolderForAdapterPosition(ftp.adapter.allItems.indexOfFirst { it.name == name })!!.itemView
        row("draft.txt").performLongClick()
        row("other.txt").performClick()
        binding.actions.imgMore.performClick()
        assertEquals(View.GONE, binding.moreMenuLayout.txtSelectionRename.visibility)
        binding.actions.imgMore.performClick()
        row("other.txt").performClick()
        binding.actions.imgMore.performClick()
        assertEquals(View.VISIBLE, binding.moreMenuLayout.txtSelectionRename.visibility)
        binding.moreMenuLayout.txtSelectionRename.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val input = dialog.findViewById<TextView>(R.id.actionNewPlaylist)!!
        input.text = "other.txt"
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(dialog.isShowing)
        input.text = "final.txt"
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick()
        Device.settle { ftp.adapter.allItems.any { it.name == "final.txt" } && !ftp.loadingDialog.isShowing }
        assertEquals(listOf("final.txt", "other.txt"), served.list()!!.sorted())
        assertEquals("d", File(served, "final.txt").readText())
        assertEquals(listOf("final.txt", "other.txt"), texts(list, R.id.txtImageName).sorted())
        assertEquals(false, ftp.isSelectionMode)
    }

    /** A rename the server refuses (the file went in the meantime) says that the action failed. */
    @Test
    fun aRefusedRenameSaysSo() {
        File(served, "draft.txt").writeText("d")
        val (activity, ftp) = openFtp()
        selectAndTap(ftp, listOf("draft.txt")) { it.imgMore }
        assertEquals(View.VISIBLE, ftp.binding!!.moreMenuLayout.txtSelectionRename.visibility)
        ftp.binding!!.moreMenuLayout.txtSelectionRename.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        File(served, "draft.txt").delete()
        dialog.findViewById<TextView>(R.id.actionNewPlaylist)!!.text = "final.txt"
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick()
        val failed = activity.getString(R.string.failed_to_perform_action)
        Device.settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == failed }
        assertEquals(failed, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** Selects the named entries (a long press on the first) and taps the bar's button. */
    private fun selectAndTap(ftp: FTPServerFragment, names: List<String>, button: (app.binding.ItemActionsBinding) -> View) {
        val list = ftp.binding!!.rvFilePicker
        texts(list, R.id.txtImageName)
        fun row(name: String) = list.findViewHolderForAdapterPosition(ftp.adapter.allItems.indexOfFirst { it.name == name })!!.itemView
        row(names.first()).performLongClick()
        names.drop(1).forEach { row(it).performClick() }
        button(ftp.binding!!.actions).performClick()
    }

    /** The bar's copy opens the copy/move picker; pasted into a folder, a file and a folder arrive; the server keeps them. */
    @Test
    fun copyOutDownloadsIntoTheFolder() {
        File(served, "docs/inner").mkdirs()
        File(served, "docs/inner/deep.txt").writeText("deep")
        File(served, "notes.txt").writeText("hello")
        val root = Device.mountStorage()
        File(root, "Backup").mkdirs()
        val (activity, ftp) = openFtp()
        selectAndTap(ftp, listOf("notes.txt", "docs")) { it.imgCopy }
        Device.pasteInto(activity, "Backup")
        Device.settle { Device.screen(activity) is FTPServerFragment && File(root, "Backup/notes.txt").exists() }
        assertEquals("hello", File(root, "Backup/notes.txt").readText())
        assertEquals("deep", File(root, "Backup/docs/inner/deep.txt").readText())
        assertEquals(listOf("docs", "notes.txt"), served.list()!!.sorted())
        assertEquals(null, activity.viewModels<com.melvalio.example.presentation.ui.activities.main.MainViewModel>().value.selectedEntries)
    }

    /** The bar's move: pasted into a folder, the file arrives and is gone from the server. */
    @Test
    fun moveOutDeletesOnTheServer() {
        File(served, "report.txt").writeText("numbers")
        File(served, "keep.txt").writeText("k")
        val root = Device.mountStorage()
        File(root, "Backup").mkdirs()
        val (activity, ftp) = openFtp()
        selectAndTap(ftp, listOf("report.txt")) { it.imgMove }
        Device.pasteInto(activity, "Backup")
        Device.settle { Device.screen(activity) is FTPServerFragment && !File(served, "report.txt").exists() }
        assertEquals("numbers", File(root, "Backup/report.txt").readText())
        assertEquals(listOf("keep.txt"), served.list()!!.toList())
    }

    /** The bar's share downloads the selected files into the cache and sends them through the share sheet. */
    @Test
    fun shareSendsTheDownloadedFiles() {
        File(served, "a.txt").writeText("first")
        File(served, "b.txt").writeText("second")
        val (activity, ftp) = openFtp()
        selectAndTap(ftp, listOf("a.txt", "b.txt")) { it.imgShare }
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        Device.settle { shadow.peekNextStartedActivity() != null }
        val chooser = shadow.nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND_MULTIPLE, send.action)
        val uris = send.getParcelableArrayListExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!
        val sent = uris.map { activity.contentResolver.openInputStream(it)!!.bufferedReader().readText() }
        assertEquals(listOf("first", "second"), sent.sorted())
        assertEquals(false, ftp.isSelectionMode)
    }

    /** Moved out onto the SD card (the picker's card): the file arrives on the card and is gone from the server. */
    @Test
    fun moveOutOntoTheSdCard() {
        File(served, "list.txt").writeText("eggs")
        Device.mountStorage()
        val card = Device.insertSdCard()
        val (activity, ftp) = openFtp()
        selectAndTap(ftp, listOf("list.txt")) { it.imgMove }
        Device.settle { Device.screen(activity) is com.melvalio.example.presentation.copymove.CopyMoveFragment }
        activity.findViewById<View>(R.id.copyMoveSdCard).performClick()
        Device.settle { (Device.screen(activity) as? com.melvalio.example.presentation.sdcard.SdCardFragment)?.currentDir != null }
        activity.findViewById<View>(R.id.copyMovePaste).performClick()
        Device.settle { Device.screen(activity) is FTPServerFragment && !File(served, "list.txt").exists() }
        assertEquals("eggs", File(card, "list.txt").readText())
        assertTrue(served.list()!!.isEmpty())
    }

    /** A paste while the server is gone: the copy dialog closes with a toast, the picker stays, nothing arrives. */
    @Test
    fun pasteWithTheServerGoneFails() {
        File(served, "notes.txt").writeText("hello")
        val root = Device.mountStorage()
        File(root, "Backup").mkdirs()
        val (activity, ftp) = openFtp()
        selectAndTap(ftp, listOf("notes.txt")) { it.imgMove }
        host.stop()
        Device.pasteInto(activity, "Backup")
        val failed = activity.getString(R.string.failed_to_perform_action)
        Device.settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == failed }
        assertEquals(failed, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(Device.screen(activity) is com.melvalio.example.presentation.internalstorage.InternalStorageFragment)
        assertTrue(File(root, "Backup").list()!!.isEmpty())
        assertTrue(File(served, "notes.txt").exists())
    }
}
