/*
 * Covers home's recent-files row and home's back handling. Two tests add RecentItem entries
 * through the activity-scoped MainViewModel and wait for the row to update. They then lay it out
 * and tap a card, which opens the document viewer or the image viewer depending on the item's type
 * string. The third test checks that the first back on home shows a rating dialog, and that after
 * it two more backs are needed to finish the activity.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import app.cloud.RecentItem
import com.melvalio.example.presentation.dialog.RatingsDialog
import com.melvalio.example.presentation.docviewer.DocViewerFragment
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.imageviewer.ImageViewerFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import common.ActionViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import recent.RecentViewHolder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeRecentsTest {

    /** Files opened one after another show on home newest first, six of them and "more". */
    @Test
    fun openedFilesShowOnHomeAndATapOpensTheViewer() {
        val root = Device.mountStorage()
        val activity = Device.startAtHome()
        val home = Device.screen(activity) as HomeFragment
        // Scoped to the activity, so this is the same model instance home reads its recents from.
        val model = ViewModelProvider(activity)[MainViewModel::class.java]
        val list = home.requireView().findViewById<RecyclerView>(R.id.recentRecyclerView)
        val names = (1..7).map { "note$it.txt" }
        names.forEachIndexed { i, name ->
            val file = File(root, "Documents/$name").apply { parentFile!!.mkdirs(); writeText("text $i") }
            // Timestamps rise as 1000 + i, so each added item is newer than the one before it.
            model.addToRecent(RecentItem(0, name, file.path, file.length(), 5, "TXT", 1000L + i))
            // Expected counts: items 1 to 6 give 1 to 6 cards; at i = 6 the seventh item makes
            // min(7, 6) + 1 = 7, six cards plus the "more" entry.
            Device.settle { list.adapter!!.itemCount == minOf(i + 1, 6) + if (i == 6) 1 else 0 }
        }

        assertEquals(7, list.adapter!!.itemCount)
        // The row of cards scrolls sideways: lay it out wide enough to hold all seven.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 4000, list.measuredHeight)
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, which
        // is why the wide layout above is needed.
        val shown = (0 until 6).map { (list.findViewHolderForAdapterPosition(it) as RecentViewHolder).binding.label.text.toString() }
        // Newest first and capped at six: note7 down to note2, with note1 left off.
        assertEquals(names.reversed().take(6), shown)
        assertTrue(list.findViewHolderForAdapterPosition(6) is ActionViewHolder)

        (list.findViewHolderForAdapterPosition(0) as RecentViewHolder).binding.card.performClick()
        Device.settle { Device.screen(activity) is DocViewerFragment }
        // The tapped card is the newest item and becomes the model's selected item before the
        // viewer opens.
        assertEquals("note7.txt", model.selectedItem!!.title)
        assertTrue(Device.screen(activity) is DocViewerFragment)
    }

    /** An opened picture on home: a tap shows it full screen, and a tap on it hides the controls. */
    @Test
    fun aTapOnAnImageCardShowsItInTheViewer() {
        val root = Device.mountStorage()
        val activity = Device.startAtHome()
        val home = Device.screen(activity) as HomeFragment
        val model = ViewModelProvider(activity)[MainViewModel::class.java]
        val list = home.requireView().findViewById<RecyclerView>(R.id.recentRecyclerView)
        val picture = Device.writePicture(File(root, "DCIM/alps.png"))
        // The "IMAGE" type is what sends this card to the image viewer instead of the document
        // viewer.
        model.addToRecent(RecentItem(0, "alps.png", picture.path, picture.length(), 5, "IMAGE", 1000L))
        Device.settle { list.adapter!!.itemCount == 1 }
        // A single card fits in 1080 pixels, so position 0 is laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)

        (list.findViewHolderForAdapterPosition(0) as RecentViewHolder).binding.card.performClick()
        Device.settle { Device.screen(activity) is ImageViewerFragment }
        val viewer = Device.screen(activity) as ImageViewerFragment
        val view = viewer.requireView()
        assertEquals("alps.png", view.findViewById<MaterialToolbar>(R.id.toolbar).title)
        // The picture is loaded after the viewer appears, so the test waits for the drawable.
        Device.settle { view.findViewById<ImageView>(R.id.photoView).drawable != null }
        assertNotNull(view.findViewById<ImageView>(R.id.photoView).drawable)
        view.findViewById<View>(R.id.photoView).performClick()
        // The condition never holds, so nothing is checked until settle returns on its own.
        Device.settle { false }
        // One tap on the photo both sets controlsHidden and fades the controls to alpha 0.
        assertTrue(viewer.controlsHidden)
        assertEquals(0f, view.findViewById<View>(R.id.controlsLayout).alpha)
    }

    /** Back on home asks for a rating first; after it, back twice leaves the app. */
    @Test
    fun backAsksForARatingThenTwiceBackExits() {
        Device.mountStorage()
        val activity = Device.startAtHome()
        val home = Device.screen(activity) as HomeFragment

        activity.onBackPressedDispatcher.onBackPressed()
        // The first back on home shows RatingsDialog as one of home's child fragments instead of
        // leaving.
        Device.settle { home.childFragmentManager.fragments.any { it is RatingsDialog } }
        val dialog = home.childFragmentManager.fragments.first { it is RatingsDialog } as DialogFragment
        // Cancelling the dialog must still mark the rating as shown while the activity stays open.
        dialog.requireDialog().cancel()
        Device.settle { home.ratingShown }
        assertFalse(activity.isFinishing)

        // With the rating done, one back only shows the toast and a second back finishes the
        // activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
