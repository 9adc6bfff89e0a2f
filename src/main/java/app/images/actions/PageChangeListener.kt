/*
 * Keeps the current images pager page in sync with the main view model when the scroll state
 * changes. It acts only when the adapter has more than one page and the current page is a ready
 * AllImageFolderFragment. On page 0 it regroups the already loaded images. On page 1 it reloads
 * images for that page's folder.
 */
package app.images.actions

import android.util.Log
import androidx.viewpager.widget.ViewPager
import app.binding.MainActivityBinding
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment

/**
 * onPageScrolled records the page index, onPageScrollStateChanged syncs the current page, and
 * onPageSelected does nothing.
 */
class PageChangeListener(fragment: ImagesFragment) : ViewPager.OnPageChangeListener {
    val fragment = fragment

    override fun onPageScrolled(
        position: Int,
        offset: Float,
        offsetPixels: Int,
    ) {
        fragment.pageOffset = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        fragment.apply {
            try {

                // This is null when there is no adapter or page list and false for a single page,
                // so the == true test below passes only with two or more pages.
                val size = pagerAdapter?.pages?.let {
                    it.size > 1
                }

                if (size == true) {

                    (binding as MainActivityBinding?)?.pager?.let { pager ->

                        val position = pager.currentItem
                        val page = pagerAdapter?.pageAt(position)
                        val currentFrag = page as? AllImageFolderFragment

                        if (currentFrag != null && currentFrag.isReady) {
                            if (position == 0) {

                                mainViewModel().images.value?.let {
                                    // Nothing is regrouped while the images LiveData has no value
                                    // or when the page has no view model.
                                    currentFrag.viewModel()?.sortAndGroup(it)
                                }

                                Log.d("selectionIssue",
                                    "onPageScrollStateChanged: all ${currentFrag.folder}")

                            } else if (position == 1) {
                                // Positions beyond 1 are left alone; the !! throws if the page has
                                // no folder, and the catch below absorbs it.
                                currentFrag.viewModel()?.loadFolderImages(
                                    requireActivity(),
                                    currentFrag.folder!!
                                )

                                Log.d("selectionIssue",
                                    "onPageScrollStateChanged: other ${currentFrag.folder}")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // failures while syncing the current page are ignored
            }
        }

    }

    override fun onPageSelected(state: Int) {
    }
}
