package com.filemanager.managefile.fileexplorer.fileextractor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideosTest {

    private fun storage(): File = Device.mountStorage().also { it.listFiles()?.forEach { f -> f.deleteRecursively() } }

    private fun openVideos(root: File): Pair<MainActivity, MediaFragment> {
        MediaIndex.install(root)
        Device.returningUser()
        val activity = Device.launch().get()
        Device.passSplash()
        activity.findViewById<View>(R.id.btnVideos).performClick()
        Device.settle { (Device.screen(activity) as? MediaFragment)?.binding?.viewPager?.adapter != null }
        return activity to Device.screen(activity) as MediaFragment
    }

    private fun names(page: AllMediaFolderFragment): List<String> {
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txtVideoName)?.text?.toString() }
    }

    /** Home's videos button lists every video in the saved grid, a tab per folder with its count; a folder's tab holds its videos. */
    @Test
    fun allVideosAndFolderTabs() {
        val root = storage()
        File(root, "Movies").mkdirs()
        File(root, "Movies/trip.mp4").writeBytes(ByteArray(64))
        File(root, "Movies/party.mp4").writeBytes(ByteArray(64))
        File(root, "WhatsApp/Video").mkdirs()
        File(root, "WhatsApp/Video/clip.mp4").writeBytes(ByteArray(64))
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("view_mode", "GRID").putString("grid_columns", "COLUMN_2").commit()

        val (activity, videos) = openVideos(root)
        val all = videos.folderPagerAdapter!!.getFragmentAt(0) as AllMediaFolderFragment
        Device.settle { names(all).size == 3 }

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("All (3)", "Movies (2)", "Video (1)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("clip.mp4", "party.mp4", "trip.mp4"), names(all))
        assertEquals(2, (all.requireView().findViewById<RecyclerView>(R.id.list).layoutManager as GridLayoutManager).spanCount)

        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val movies = videos.folderPagerAdapter!!.getFragmentAt(1) as AllMediaFolderFragment
        Device.settle { movies.view != null && names(movies).size == 2 }
        assertEquals(listOf("party.mp4", "trip.mp4"), names(movies))
    }
}
