/*
 * Page listener for the fragment's view pager. It records the scrolled position in the fragment's
 * currentPage. When the scroll state changes on a pager with more than one page, it refreshes the
 * folder page that is in selection mode. Page 0 is regrouped from the main view model's selected
 * items. Page 1 reloads the selected folder's files.
 */
package app.dalrirel

import android.util.Log
import app.pager.PagerView.OnPageChangeListener
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment

class DalriRelPageListener(private val f: DalriRelFragment) : OnPageChangeListener {
    override fun onPageScrolled(offset: Float, position: Int, offsetPixels: Int) {
        // Runs on every scroll callback, so currentPage tracks the page the scroll is reported at,
        // not only settled pages.
        f.currentPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        try {
            // A single-page pager is skipped. Any exception in this block, such as a null
            // pagerAdapter, is swallowed by the empty catch.
            if (f.pagerAdapter!!.fragments.size > 1) {
                // Returns quietly if the binding or pager is gone, or the current page is not an
                // AllDalriRelFolderFragment.
                val pos = f.binding?.dalriRelViewPager?.currentItem ?: return
                val fragment =
                    f.pagerAdapter!!.getFragmentAt(pos) as? AllDalriRelFolderFragment ?: return
                // Carries the current selection over to the folder list shown on the page
                if (fragment.isSelectionMode) {
                    // Positions other than 0 and 1 change nothing. Page 0 is skipped when
                    // selectedItems has no value.
                    when (pos) {
                        0 -> {
                            f.mainViewModel.selectedItems.value?.let {
                                fragment.folderViewModel?.sortAndGroup(it)
                            }
                            Log.d(
                                "selectionIssue",
                                "onPageScrollStateChanged: all ${fragment.selectedFolder}",
                            )
                        }

                        1 -> {
                            // A null selectedFolder throws here and is caught below, so the reload
                            // and the log are both skipped.
                            fragment.folderViewModel?.loadFolderFiles(
                                f.requireActivity(),
                                fragment.selectedFolder!!,
                            )
                            Log.d(
                                "selectionIssue",
                                "onPageScrollStateChanged: other ${fragment.selectedFolder}",
                            )
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun onPageSelected(position: Int) {
    }
}
