/*
 * Keeps the media fragment's current page in step with scrolling, and reloads the active folder
 * fragment's content when a page is selected. Page 1 loads the selected folder's videos, and page
 * 0 regroups the file list held by the main view model. This happens only when the pager holds
 * more than one fragment and the folder fragment at that index is ready.
 */
package app.media.actions

import android.util.Log
import androidx.viewpager.widget.ViewPager
import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment

class MediaPageChangeListener(
    private val fragment: MediaFragment,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Called repeatedly during a drag with the leftmost visible page, so currentPage can
        // change before a selection settles.
        fragment.currentPage = position
    }

    override fun onPageSelected(position: Int) {
        try {
            val pagerSize = fragment.folderPagerAdapter?.fragments?.size

            // A null adapter or fragment list makes the !! throw. The empty catch below swallows
            // that and any later exception, such as a null selected folder, so the page change
            // then does nothing.
            if (pagerSize!! > 1) {
                val viewPager = fragment.binding?.viewPager
                if (viewPager != null) {
                    val index = viewPager.currentItem

                    val adapter = fragment.folderPagerAdapter
                    val activeFolderFragment =
                        adapter?.getFragmentAt(index) as? AllMediaFolderFragment

                    val isActive = activeFolderFragment != null && activeFolderFragment.isReady

                    if (isActive) {
                        if (index == 1) {
                            activeFolderFragment.viewModel()?.loadFolderVideos(
                                fragment.requireActivity(),
                                activeFolderFragment.selectedFolder!!
                            )
                            Log.d(
                                "selectionIssue",
                                "onPageScrollStateChanged: other ${activeFolderFragment.selectedFolder}"
                            )
                        } else if (index == 0) {
                            fragment.mainViewModel().fileListLiveData.value?.let {
                                activeFolderFragment.viewModel()?.sortAndGroupFiles(it)
                            }
                            Log.d(
                                "selectionIssue",
                                "onPageScrollStateChanged: all ${activeFolderFragment.selectedFolder}"
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
