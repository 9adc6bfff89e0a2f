package com.filemanager.managefile.fileexplorer.fileextractor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InternalStorageTest {

    private lateinit var root: File
    private lateinit var activity: MainActivity

    @Before
    fun openInternalStorage() {
        root = Device.mountStorage()
        File(root, "Music").mkdirs()
        File(root, "Docs/Old").mkdirs()
        File(root, "Docs/notes.txt").writeText("notes")
        File(root, "a.txt").writeText("a")
        activity = Device.startAtHome()
    }

    private fun screen() = Device.screen(activity) as InternalStorageFragment

    private fun fileList(): RecyclerView = activity.findViewById(R.id.rvFilePicker)

    private fun shownNames(): List<String> {
        val list = fileList()
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtImageName).text.toString() }
    }

    private fun pathBar(): List<String> {
        val bar = activity.findViewById<RecyclerView>(R.id.rvNav)
        bar.measure(0, 0); bar.layout(0, 0, 5000, 200)
        return (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString().removeSuffix("  >") }
    }

    private fun clickRow(name: String) {
        val list = fileList()
        shownNames()
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtImageName).text == name }.performClick()
    }

    @Test
    fun browseFromHome() {
        val home = Device.screen(activity) as HomeFragment
        home.requireView().findViewById<View>(R.id.internalStorageCard).performClick()
        Device.idleUntil { Device.screen(activity) is InternalStorageFragment && shownNames().isNotEmpty() }
        assertEquals(listOf("Docs", "Music", "a.txt"), shownNames())

        clickRow("Docs")
        Device.idleUntil { shownNames() == listOf("Old", "notes.txt") }
        assertEquals(listOf("Old", "notes.txt"), shownNames())
        assertEquals(listOf(activity.getString(R.string.internal_storage), "Docs"), pathBar())

        clickRow("Old")
        Device.idleUntil { activity.findViewById<View>(R.id.noFileLayout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noFileLayout).visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        Device.idleUntil { shownNames() == listOf("Old", "notes.txt") }
        assertEquals(File(root, "Docs").absolutePath, screen().currentDir.absolutePath)

        val bar = activity.findViewById<RecyclerView>(R.id.rvNav)
        pathBar(); bar.getChildAt(0).performClick()
        Device.idleUntil { shownNames().size == 3 }
        assertEquals(listOf("Docs", "Music", "a.txt"), shownNames())

        activity.onBackPressedDispatcher.onBackPressed()
        Device.idleUntil { Device.screen(activity) is HomeFragment }
        assertTrue(Device.screen(activity) is HomeFragment)
    }
}
