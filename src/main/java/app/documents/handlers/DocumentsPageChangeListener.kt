/*
 * Records the pager position on the documents fragment. When the scroll state changes, it
 * republishes the documents list to an AllDocFolderFragment on screen if that page is in
 * multi-select mode. currentPage holds the last position reported, and bindViewsCoroutine uses it
 * to restore the page.
 */
package app.documents.handlers

import android.util.Log
import androidx.viewpager.widget.ViewPager
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.documents.allfolder.AllDocFolderFragment

class DocumentsPageChangeListener(
    private val fragment: DocumentsFragment
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // ViewPager reports the first page being displayed, and it calls this repeatedly during a
        // drag, so the value can be the page being left until the scroll settles.
        fragment.currentPage = position
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        try {
            val adapter = fragment.pagerAdapter
            // The !! throws when the adapter or its fragment list is null; the catch below
            // swallows that and any other Exception, and the method then does nothing.
            val pagesCount = adapter?.fragments?.size!!
            // With a single page there is nothing to keep in step, so the work is skipped.
            if (pagesCount > 1) {
                val viewPager = fragment.binding?.viewPager
                if (viewPager != null) {
                    val currentItem = viewPager.currentItem

                    val fragmentAtIndex = if (fragment.pagerAdapter != null) {
                        fragment.pagerAdapter?.getFragmentAt(currentItem)
                    } else {
                        null
                    }

                    var allDocFolder: AllDocFolderFragment? = null

                    // Pages of any other type leave allDocFolder null and nothing is republished.
                    if (fragmentAtIndex is AllDocFolderFragment) {
                        allDocFolder = fragmentAtIndex
                    }

                    // Both pages group the same documents: publishing them again marks, on the page
                    // shown, what was picked on the other
                    if (allDocFolder != null && allDocFolder.isMultiSelect) {
                        // Pages 0 and 1 republish the same list in the same way; any higher index
                        // does nothing.
                        if (currentItem == 0) {
                            val list = fragment.documentsViewModel.documents.value
                            if (list != null) {
                                allDocFolder.docViewModel.setDocuments(list)
                            }
                            Log.d("selectionIssue", "onPageScrollStateChanged: all")
                        } else if (currentItem == 1) {
                            fragment.documentsViewModel.documents.value?.let { allDocFolder.docViewModel.setDocuments(it) }
                            Log.d("selectionIssue", "onPageScrollStateChanged: other")
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
    }
}
