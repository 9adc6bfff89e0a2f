package app.images.actions

import android.util.Log
import app.binding.MainActivityBinding
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment

/**
 * a records the page index, b syncs the current page when the scroll state changes, and c does
 * nothing.
 */
class PageChangeListener(fragment: ImagesFragment) : a5.b_2.i_2 {
    val fragment = fragment

    override fun a(
        offset: Float,
        position: Int,
        offsetPixels: Int,
    ) {
        // This stores the page index, not the float offset.
        fragment.pageOffset = position
    }

    override fun b(state: Int) {
        fragment.apply {
            try {

                val size = pagerAdapter?.pages?.let {
                    it.size > 1
                }

                // Syncing happens only with more than one page. A missing adapter or page list
                // counts as false.
                if (size == true) {

                    (binding as MainActivityBinding?)?.pager?.let { pager ->

                        val position = pager.currentItem
                        val page = pagerAdapter?.pageAt(position)
                        val currentFrag = page as? AllImageFolderFragment

                        // Pages that are not an AllImageFolderFragment, or are not ready yet, are
                        // skipped.
                        if (currentFrag != null && currentFrag.isReady) {
                            // Page 0 regroups the shared grouped images. Page 1 reloads its
                            // folder, and a null folder throws into the catch below.
                            if (position == 0) {

                                mainViewModel().groupedImages.value?.let {
                                    currentFrag.viewModel()?.sortAndGroup(it)
                                }

                                Log.d("selectionIssue",
                                    "onPageScrollStateChanged: all ${currentFrag.folder}")

                            } else if (position == 1) {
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

    override fun c(state: Int) {
    }
}
