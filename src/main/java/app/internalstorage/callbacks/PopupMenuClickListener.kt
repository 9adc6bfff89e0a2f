/*
 * Handles a click on a popup menu item, where type picks the screen. Type 0 opens the internal
 * storage sort sheet, set up from stored preferences. Any other type puts the current media folder
 * page into selection mode. Each branch first casts the fragment and dismisses the popup, and
 * shows a no-data toast when there is nothing to act on.
 */
package app.internalstorage.callbacks

import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.fragment.app.Fragment
import actionmode.clipboardOperation
import extensions.isOnDestination
import extensions.makeVisible
import app.callbacks2.PreferenceStore
import app.model.SortOrder
import app.model.SortType
import app.utils.ToastUtils
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class PopupMenuClickListener(private val window: PopupWindow?, private val fragment: Fragment, private val type: Int):
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                // This cast throws ClassCastException if type 0 comes with any other fragment;
                // after it, fragment is smart-cast for the rest of the branch.
                fragment as InternalStorageFragment
                window?.dismiss()
                if (fragment.viewModel.files.isNotEmpty()) {
                    val currentSort = run {
                        // only a stored 1 means descending, anything else falls back to ascending
                        val orderInt = PreferenceStore.preferences.getInt("in_storage_sort_order", 0)
                        val sortOrder = if (orderInt == 1) SortOrder.SORT_ORDER_DESCENDING else SortOrder.SORT_ORDER_ASCENDING
                        val sortTypeInt = PreferenceStore.preferences.getInt("in_storage_sort_by", 0)
                        // Stored ints map to sort types, e.g. 2 gives SORT_TYPE_BY_SIZE, and with
                        // order 1 the pair becomes descending by size; any value outside 0 to 3
                        // throws and the click fails.
                        val sortType = when(sortTypeInt) {
                            0 -> SortType.SORT_TYPE_BY_NAME
                            1 -> SortType.SORT_TYPE_BY_DATE
                            2 -> SortType.SORT_TYPE_BY_SIZE
                            3 -> SortType.SORT_TYPE_BY_TYPE
                            else -> throw IllegalArgumentException("Sort type not supported")
                        }
                        sortOrder to sortType
                    }
                    // The sheet gets the current pair and a SortPreferenceSaver bound to this
                    // fragment.
                    SortMenuBottomSheet.newInstance(currentSort, InternalStorageFragment.SortPreferenceSaver(fragment))
                        .show(fragment.childFragmentManager, "")
                }else {
                    fragment.activity?.let {
                        ToastUtils.show(it, Toast.LENGTH_SHORT, fragment.getString(R.string.no_data_found))
                    }
                }
            }
            else -> {
                fragment as MediaFragment
                window?.dismiss()
                // A null adapter counts as zero pages, so the click falls through to the toast.
                if (fragment.folderAdapter?.count?:0 > 0) {
                    val pagerPosition = fragment.binding!!.viewPager.currentItem
                    fragment.binding!!.videoMenuLayout.makeVisible()
                    val vm = fragment.viewModel()
                    (fragment.folderAdapter!!.folderFragmentAt(pagerPosition) as AllMediaFolderFragment?)?.let {
                        // Lists are filled only when the page fragment is on the mediaFragment
                        // destination, with every item path selected; an item with a null path
                        // throws.
                        vm.selectedItems = ArrayList(if (it.isOnDestination(R.id.mediaFragment)) it.viewModel().getItems().map { it.path!! } else emptyList())
                        vm.items = ArrayList(if (it.isOnDestination(R.id.mediaFragment)) it.viewModel().getItems() else emptyList())
                        vm.flag.value = true
                        it.refresh()
                        // When the first page is showing, the second page is refreshed too if it
                        // exists, e.g. a count of 2 refreshes pages 0 and 1.
                        if (pagerPosition == 0 && fragment.folderAdapter!!.count >= 2) {
                            (fragment.folderAdapter!!.folderFragmentAt(1) as AllMediaFolderFragment?)?.refresh()
                        }
                    }
                    // The clipboard operation is kept in a field on MediaFragment's companion,
                    // shared across instances.
                    MediaFragment.pendingOperation = fragment.clipboardOperation(R.id.mediaTopLayout, MediaFragment.ItemCallback(fragment))
                    // Returning here leaves the toast below for the empty case only.
                    return
                }
                fragment.context?.let {
                    ToastUtils.show(it, Toast.LENGTH_SHORT, fragment.getString(R.string.no_data_found))
                }
            }
        }

    }

}
