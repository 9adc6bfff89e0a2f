/*
 * Follows the audio pager. The scroll callback records a position on the fragment. The
 * scroll-state callback refreshes the current folder page while it is in selection mode. The
 * refresh runs only when the pager has more than one page and the current page is an
 * AllAudioFolderFragment. Any exception is logged under selectionIssue instead of being thrown.
 */
package app.ui.listeners

import android.util.Log
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment

/**
 * Responds to page changes in AudiosFragment's pager to refresh the folder selection state.
 */
class AudiosPageChangeListener(
    private val fragment: AudiosFragment
) : a5.b_2.i_2 {
    override fun a(
        positionOffset: Float,
        position: Int,
        positionOffsetPixels: Int
    ) {
        // The value stored is the second argument, the one named position.
        fragment.scrollPosition = position
    }

    override fun b(state: Int) {
        try {
            val adapt = fragment.pagerAdapter
            // A missing adapter or fragment list counts as zero pages, so both a single-page pager
            // and a missing one return here.
            if ((adapt?.fragments?.size ?: 0) <= 1) return
            val viewPager = fragment.binding?.viewPager ?: return
            val currentItem = viewPager.currentItem
            val currentFragment = fragment.pagerAdapter?.getFragmentAt(currentItem)
            val currentViewType3 = currentFragment as? AllAudioFolderFragment ?: return
            if (!currentViewType3.isSelectionMode) return
            // Page 0 regroups the shared selected audios, page 1 reloads the selected folder's
            // audios, and any other page does nothing.
            when (currentItem) {
                0 -> {
                    val selectedAudios = fragment.viewModel().selectedAudios.value
                    if (selectedAudios != null) {
                        currentViewType3.audioFolderViewModel()?.sortAndGroupFiles(selectedAudios)
                    }
                    Log.d("selectionIssue", "onPageScrollStateChanged: all ${currentViewType3.selectedFolder}")
                }
                1 -> {
                    currentViewType3.audioFolderViewModel()
                        ?.loadFolderAudios(fragment.requireActivity(), currentViewType3.selectedFolder!!)
                    Log.d("selectionIssue", "onPageScrollStateChanged: other ${currentViewType3.selectedFolder}")
                }
            }
        } catch (e: Exception) {
            Log.e("selectionIssue", "onPageScrollStateChanged failed", e)
        }
    }

    override fun c(position: Int) {
    }
}
