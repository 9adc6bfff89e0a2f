package com.filemanager.managefile.fileexplorer.fileextractor

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.cloud.RecentItem
import com.melvalio.example.presentation.docviewer.DocViewerFragment
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import common.ActionViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecentScreenTest {

    private lateinit var activity: MainActivity
    private lateinit var model: MainViewModel

    /** Home, files opened one after another (names given, oldest first), then home's "more". */
    private fun openRecentScreen(root: File, names: List<String>, gone: Set<String> = emptySet()): RecentFragment {
        activity = Device.startAtHome()
        model = ViewModelProvider(activity)[MainViewModel::class.java]
        val home = Device.screen(activity) as HomeFragment
        val cards = home.requireView().findViewById<RecyclerView>(R.id.recentRecyclerView)
        val now = System.currentTimeMillis()
        names.forEachIndexed { i, name ->
            val file = File(root, "Documents/$name").apply { parentFile!!.mkdirs(); writeText("text $i") }
            model.addToRecent(RecentItem(0, name, file.path, file.length(), 5, "DOCX", now - 1000L * (names.size - i)))
            if (name in gone) file.delete()
            Device.settle { cards.adapter!!.itemCount == minOf(i + 1, 6) + if (i >= 6) 1 else 0 }
        }
        cards.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST))
        cards.layout(0, 0, 4000, cards.measuredHeight)
        (cards.findViewHolderForAdapterPosition(6) as ActionViewHolder).binding.cardView.performClick()
        Device.settle { Device.screen(activity) is RecentFragment }
        val recent = Device.screen(activity) as RecentFragment
        Device.settle { (recent.adapter?.itemCount ?: 0) > 0 }
        layOut(recent.binding!!.recentRecyclerView)
        return recent
    }

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    /** Home's "more" opens the recent screen: every opened file, newest first, under its day. */
    @Test
    fun moreOnHomeListsEveryOpenedFileNewestFirst() {
        val root = Device.mountStorage()
        val names = (1..7).map { "note$it.docx" }
        val recent = openRecentScreen(root, names)

        val shown = Device.texts(recent.binding!!.recentRecyclerView)
        assertEquals(app.callbacks2.AppUtils.formatDate(System.currentTimeMillis(), false), shown.first())
        assertEquals(names.reversed(), shown.filter { it.endsWith(".docx") })
    }

    /** A tap on a row opens the file in its viewer. */
    @Test
    fun aTapOpensTheFile() {
        val root = Device.mountStorage()
        val recent = openRecentScreen(root, (1..7).map { "note$it.docx" })

        Device.tapRow(recent.binding!!.recentRecyclerView, 1)
        Device.settle { Device.screen(activity) is DocViewerFragment }
        assertTrue(Device.screen(activity) is DocViewerFragment)
        assertEquals("note7.docx", model.selectedItem!!.title)
    }
}
