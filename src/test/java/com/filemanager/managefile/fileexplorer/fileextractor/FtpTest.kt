package com.filemanager.managefile.fileexplorer.fileextractor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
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
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
