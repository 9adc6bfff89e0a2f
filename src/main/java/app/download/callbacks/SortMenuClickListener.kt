/*
 * Opens the sort bottom sheet for the download list, starting from the stored download sort
 * settings. The popup is dismissed first. With no items, a toast is shown and no sheet opens. The
 * sheet's currentSort and onSortApplied are static fields, so both are assigned before show() is
 * called.
 */
package app.download.callbacks

import android.view.View
import android.widget.PopupWindow
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet
import com.melvalio.example.presentation.downloads.DownloadFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.callbacks2.PreferenceStore
import app.model.SortOrder
import app.model.SortType
import app.utils.ToastUtils

/**
 * Sort options click handler — reads the persisted sort order + sort type and hands them
 * to SortMenuBottomSheet as the currentSort, together with a SortSelectionCallback so
 * the fragment picks up the user's choice.
 */
class SortMenuClickListener(
    val popupWindow: PopupWindow?,
    val fragment: DownloadFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        popupWindow?.dismiss()
        if (fragment.adapter.items.isNotEmpty()) {
            val prefs = PreferenceStore.preferences
            // Only a stored 1 means descending. A 0, a missing key or any other number gives
            // ascending.
            val sortOrder =
                if (prefs.getInt("download_sort_order", 0) == 1) SortOrder.SORT_ORDER_DESCENDING
                else SortOrder.SORT_ORDER_ASCENDING

            val sortBy = prefs.getInt("download_sort_by", 0)

            // Stored values 0 to 3 map to name, date, size and type. Any other value throws
            // IllegalArgumentException on click, and the sheet does not open.
            val sortType = when (sortBy) {
                0 -> SortType.SORT_TYPE_BY_NAME
                1 -> SortType.SORT_TYPE_BY_DATE
                2 -> SortType.SORT_TYPE_BY_SIZE
                3 -> SortType.SORT_TYPE_BY_TYPE
                else -> throw IllegalArgumentException("Sort type not supported")
            }
            val currentSort: Pair<SortOrder, SortType> = Pair(sortOrder, sortType)

            val callback = DownloadFragment.SortSelectionCallback(fragment)
            SortMenuBottomSheet.onSortApplied = callback
            SortMenuBottomSheet.currentSort = currentSort
            SortMenuBottomSheet().show(fragment.childFragmentManager, "")
        } else {
            fragment.activity?.let {
                ToastUtils.show(it, 0, fragment.getString(R.string.no_data_found))
            }
        }
    }
}
