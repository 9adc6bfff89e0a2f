/*
 * Opens the sort bottom sheet for the safe folder list (kind 0) or the trash (any other kind),
 * preset with the saved sort. The popup is dismissed first, and a null or empty item list only
 * shows a toast. Otherwise the saved order and field are read from PreferenceStore.preferences
 * under per-screen keys and paired as (order, type). That pair and a fragment-specific
 * SortCallback are stored on SortMenuBottomSheet's shared fields before a new sheet is shown.
 */
package safefolder.load

import android.view.View
import android.widget.PopupWindow
import app.callbacks2.PreferenceStore
import app.model.SortOrder
import app.model.SortType
import app.utils.ToastUtils
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet
import com.melvalio.example.presentation.safefolder.SafeFolderFragment
import com.melvalio.example.presentation.trash.TrashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class SortMenuClickListener(
    private val popup: PopupWindow?,
    private val items: List<*>?,
    private val fragment: BaseFragment<*>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both defaults are SORT_TYPE_BY_NAME and supply the type when the saved sort-by value is
        // 0.
        var sortType: SortType = SortType.SORT_TYPE_BY_NAME
        var sortType2: SortType = SortType.SORT_TYPE_BY_NAME
        when (this.kind) {
            0 -> {
                val fragment = this.fragment as SafeFolderFragment
                val list = this.items
                val popupWindow = popup
                popupWindow?.dismiss()
                // The fragment is cast by kind without a check, so a mismatched fragment throws
                // ClassCastException.
                if (list == null || list.isEmpty()) {
                    fragment.context?.let {
                        ToastUtils.show(it, 0, fragment.getString(R.string.safe_folder_is_empty))
                    }
                    return
                }
                val sort = PreferenceStore.preferences
                // Order mapping: 1 gives descending, while 0 or any other stored value gives
                // ascending, so a stored 5 reads as ascending.
                val sortOrder3 = sort.getInt("safe_folder_sort_order", 0)
                val sortOrder4 = if (sortOrder3 != 0) {
                    if (sortOrder3 == 1) SortOrder.SORT_ORDER_DESCENDING else {
                        SortOrder.SORT_ORDER_ASCENDING
                    }
                } else SortOrder.SORT_ORDER_ASCENDING
                // Sort-by mapping: 0 is name, 1 date, 2 size and 3 type; any other stored value
                // throws IllegalArgumentException before the sheet opens.
                val i = sort.getInt("safe_folder_sort_by", 0)
                val sortType3 = when (i) {
                    0 -> {
                        sortType2
                    }

                    1 -> {
                        SortType.SORT_TYPE_BY_DATE
                    }

                    2 -> {
                        SortType.SORT_TYPE_BY_SIZE
                    }

                    3 -> {
                        SortType.SORT_TYPE_BY_TYPE
                    }

                    else -> {
                        throw IllegalArgumentException("Sort type not supported")
                    }
                }
                val selection = Pair(sortOrder4, sortType3)
                // onSortApplied and currentSort are shared on SortMenuBottomSheet, so they are set
                // just before each show, and the latest opener's values replace any earlier ones.
                SortMenuBottomSheet.onSortApplied =
                    SafeFolderFragment.SortCallback(fragment)
                SortMenuBottomSheet.currentSort = selection
                // The sheet is shown on the fragment's child fragment manager with an empty tag.
                SortMenuBottomSheet().show(
                    fragment.childFragmentManager, ""
                )
            }

            else -> {
                // Same steps as the safe folder branch, but reading the "trash_sort_order" and
                // "trash_sort_by" keys and using the trash fragment's callback and empty message.
                val fragment = this.fragment as TrashFragment
                val list2 = items
                val popupWindow = popup
                popupWindow?.dismiss()
                if (list2 == null || list2.isEmpty()) {
                    fragment.context?.let {
                        ToastUtils.show(
                            it, 0, fragment.getString(R.string.trash_is_empty)
                        )
                    }
                    return
                }
                val sort = PreferenceStore.preferences
                val sortOrder5 = sort.getInt("trash_sort_order", 0)
                val sortOrder6 = if (sortOrder5 != 0) {
                    if (sortOrder5 == 1) SortOrder.SORT_ORDER_DESCENDING else {
                        SortOrder.SORT_ORDER_ASCENDING
                    }
                } else SortOrder.SORT_ORDER_ASCENDING
                val i3 = sort.getInt("trash_sort_by", 0)
                val sortType4 = when (i3) {
                    0 -> {
                        sortType
                    }

                    1 -> {
                        SortType.SORT_TYPE_BY_DATE
                    }

                    2 -> {
                        SortType.SORT_TYPE_BY_SIZE
                    }

                    3 -> {
                        SortType.SORT_TYPE_BY_TYPE
                    }

                    else -> {
                        throw IllegalArgumentException("Sort type not supported")
                    }
                }
                // For example, stored order 1 and sort-by 2 give (SORT_ORDER_DESCENDING,
                // SORT_TYPE_BY_SIZE).
                val selection2 = Pair(sortOrder6, sortType4)
                SortMenuBottomSheet.onSortApplied =
                    TrashFragment.SortCallback(fragment)
                SortMenuBottomSheet.currentSort = selection2
                SortMenuBottomSheet().show(
                    fragment.childFragmentManager, ""
                )
            }
        }
    }
}
