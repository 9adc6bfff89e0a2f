/*
 * Opens the sort bottom sheet for RecentFragment with the saved order and sort field already set,
 * or shows a toast when items is null or empty. The popup is closed first in both cases.
 */
package recent.callbacks

import android.view.View
import android.widget.PopupWindow
import app.callbacks2.PreferenceStore
import app.model.SortOrder
import app.model.SortType
import app.utils.ToastUtils
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.recent.SortPreferenceSaver
import com.filemanager.managefile.fileexplorer.fileextractor.R

class SortMenuClickListener(val popupWindow: PopupWindow?, val items: Map<*, *>?, val fragment: RecentFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        popupWindow?.dismiss()
        if (!items.isNullOrEmpty()) {
            val prefs = PreferenceStore.sharedPreferences

            // Stored 0 means ascending and 1 means descending. A missing key reads as 1, and any
            // other stored number falls back to ascending.
            val orderInt = prefs.getInt("recent_sort_order", 1)
            val order = when (orderInt) {
                0 -> SortOrder.SORT_ORDER_ASCENDING
                1 -> SortOrder.SORT_ORDER_DESCENDING
                else -> SortOrder.SORT_ORDER_ASCENDING
            }

            // The sort field defaults to 1, by date. A stored value outside 0 to 3 throws
            // IllegalArgumentException from inside the click handler.
            val typeInt = prefs.getInt("recent_sort_by", 1)
            val type = when (typeInt) {
                0 -> SortType.SORT_TYPE_BY_NAME
                1 -> SortType.SORT_TYPE_BY_DATE
                2 -> SortType.SORT_TYPE_BY_SIZE
                3 -> SortType.SORT_TYPE_BY_TYPE
                else -> throw IllegalArgumentException("Sort type not supported")
            }

            // The callback and the current sort are set on SortMenuBottomSheet itself, not on an
            // instance, before a new sheet is shown.
            SortMenuBottomSheet.onSortApplied = SortPreferenceSaver()
            SortMenuBottomSheet.currentSort = Pair(order, type)
            SortMenuBottomSheet().show(fragment.childFragmentManager, "")
        } else {
            fragment.context?.let {
                ToastUtils.showToast(it, 0, fragment.getString(R.string.safe_folder_is_empty))
            }
        }
    }
}
