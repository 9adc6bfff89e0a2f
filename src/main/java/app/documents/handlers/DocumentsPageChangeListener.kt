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
        // Called on every scroll frame. position is the leftmost page in view, so currentPage can
        // lag behind mid-swipe.
        fragment.currentPage = position
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Every failure below is swallowed, so a scroll state change never crashes but may skip
        // the selection sync.
        try {
            val adapter = fragment.pagerAdapter
            // Throws when the adapter or its list is null; the catch turns that into a no-op.
            val pagesCount = adapter?.fragmentList?.size!!
            // The selection is only re-synced when there is more than one page.
            if (pagesCount > 1) {
                val viewPager = fragment.binding?.viewPager
                if (viewPager != null) {
                    val currentItem = viewPager.currentItem

                    val fragmentAtIndex = if (fragment.pagerAdapter != null) {
                        fragment.pagerAdapter?.getPageFragment(currentItem)
                    } else {
                        null
                    }

                    var allDocFolder: AllDocFolderFragment? = null

                    if (fragmentAtIndex is AllDocFolderFragment) {
                        allDocFolder = fragmentAtIndex
                    }

                    // First page selects from all documents, second page from the chosen folder
                    if (allDocFolder != null && allDocFolder.isSelectionActive) {
                        if (currentItem == 0) {
                            val list = fragment.documentsViewModel.documentItems.value
                            if (list != null) {
                                allDocFolder.getDocFolderViewModel()?.selectAll(list)
                            }
                            Log.d("selectionIssue", "onPageScrollStateChanged: all ${allDocFolder.selectedFolder}")
                        } else if (currentItem == 1) {
                            allDocFolder.getDocFolderViewModel()
                                ?.selectFolder(fragment.requireActivity(), allDocFolder.selectedFolder!!)
                            Log.d("selectionIssue", "onPageScrollStateChanged: other ${allDocFolder.selectedFolder}")
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
    }
}
