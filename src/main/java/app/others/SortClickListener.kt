/*
 * Dismisses the popup, then opens the sort bottom sheet preloaded with the stored order and sort
 * field. When the pager has no folders, it shows a no-data toast instead.
 */
package app.others

import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import app.callbacks2.PreferenceStore
import app.model.SortOrder
import app.model.SortType
import app.utils.ToastUtils
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet
import com.melvalio.example.presentation.others.OthersFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class SortClickListener(
    private val popupWindow: PopupWindow?,
    private val fragment: OthersFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        popupWindow?.dismiss()
        // A null pager adapter counts as zero folders, so the toast path is taken.
        val folderCount = fragment.folderPagerAdapter?.count ?: 0
        if (folderCount <= 0) {
            fragment.context?.let { nonNullContext ->
                ToastUtils.showToast(nonNullContext, Toast.LENGTH_SHORT, fragment.getString(R.string.no_data_found))
            }
            return
        }
        // Stored direction 1 means descending; 0 and any other value fall back to ascending.
        val sortOrderSelection = when (PreferenceStore.sortDirection()) {
            0 -> SortOrder.SORT_ORDER_ASCENDING
            1 -> SortOrder.SORT_ORDER_DESCENDING
            else -> SortOrder.SORT_ORDER_ASCENDING
        }
        // Values 0 to 3 map to name, date, size and type; any other stored value throws, so the
        // sheet is not shown.
        val sortBySelection = when (PreferenceStore.preferences.getInt("other_sort_by", 0)) {
            0 -> SortType.SORT_TYPE_BY_NAME
            1 -> SortType.SORT_TYPE_BY_DATE
            2 -> SortType.SORT_TYPE_BY_SIZE
            3 -> SortType.SORT_TYPE_BY_TYPE
            else -> throw IllegalArgumentException("Sort type not supported")
        }
        val initialSelection = Pair(sortOrderSelection, sortBySelection)
        // The sheet reads these static fields when shown, so both are set before show.
        SortMenuBottomSheet.onSortApplied = OthersFragment.SortSelectionCallback(fragment)
        SortMenuBottomSheet.currentSort = initialSelection
        SortMenuBottomSheet().show(fragment.childFragmentManager, "")
    }
}
