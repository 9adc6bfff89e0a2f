/*
 * Click handler that closes the popup and, when the fragment's list has items, reads the saved
 * SD-storage sort settings from PreferenceStore. It converts them to a SortOrder and a SortType
 * and opens SortMenuBottomSheet with them. The sheet gets its initial selection and a SortCallback
 * for the fragment through static fields set just before it is shown. An empty list shows a
 * no-data toast instead.
 */
package app.sdcard

import android.view.View
import android.widget.PopupWindow
import app.utils.showToast
import app.callbacks2.PreferenceStore
import app.model.SortOrder
import app.model.SortType
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class SortMenuClickListener(
    private val popupWindow: PopupWindow?,
    private val fragment: SdCardFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val sdCardFragment = fragment
        popupWindow?.dismiss()
        if (sdCardFragment.fileListController.items.size > 0) {
            val preferences =
                PreferenceStore.sharedPreferences
            val sortOrderValue = preferences.getInt("sd_storage_sort_order", 0)
            // Only the stored value 1 selects descending; 0 (the default when the key is missing)
            // and any other number give ascending.
            val sortOrder =
                if (sortOrderValue == 0) {
                    SortOrder.SORT_ORDER_ASCENDING
                }
                else if (sortOrderValue != 1) {
                    SortOrder.SORT_ORDER_ASCENDING
                }
                else {
                    SortOrder.SORT_ORDER_DESCENDING
                }
            val sortByValue = preferences.getInt("sd_storage_sort_by", 0)
            // Values 0 to 3 map to name, date, size and type; any other stored value throws
            // IllegalArgumentException out of onClick.
            val sortType =
                if (sortByValue == 0) {
                    SortType.SORT_TYPE_BY_NAME
                }
                else if (sortByValue == 1) {
                    SortType.SORT_TYPE_BY_DATE
                }
                else if (sortByValue == 2) {
                    SortType.SORT_TYPE_BY_SIZE
                }
                else if (sortByValue == 3) {
                    SortType.SORT_TYPE_BY_TYPE
                }
                else {
                    throw IllegalArgumentException("Sort type not supported")
                }
            val sortCallback = SdCardFragment.SortCallback(sdCardFragment)
            val pair =
                Pair(sortOrder, sortType)
            // The bottom sheet reads its selection and callback from shared state
            SortMenuBottomSheet.onSortApplied = sortCallback
            SortMenuBottomSheet.currentSort = pair
            val sortMenuBottomSheet = SortMenuBottomSheet()
            sortMenuBottomSheet.show(sdCardFragment.childFragmentManager, "")
        } else {
            // The toast is skipped when the fragment is not attached to an activity.
            val activity = sdCardFragment.activity
            if (activity != null) {
                val string = sdCardFragment.getString(R.string.no_data_found)
                activity.showToast(0, string)
            }
        }
    }
}
