/*
 * Dispatches a click by integer action code and casts the untyped target and payload differently
 * in each branch. Code 0 opens the first selected audio file, ends selection mode and closes the
 * shared audio popup menu. Code 1 toggles the activity's selection menu and, when showing it,
 * wires its actions to the images fragment. Any other code dismisses the media popup. It then
 * either reports that there is no data or opens the sort bottom sheet preset with the stored video
 * sort. The sort sheet, like the audio popup, receives its state through static fields set just
 * before use.
 */
package app.ui.listeners

import android.view.View
import android.widget.PopupWindow
import app.activity.launchFileTask
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.MainActivityBinding
import app.binding.NavDrawerMenuBinding
import app.cloud.AudioItem
import app.callbacks2.PreferenceStore
import app.menu.dismissMenu
import app.model.SortOrder
import app.model.SortType
import app.utils.ToastUtils
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.media.MediaFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class MultiActionClickListener(
    private val actionType: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {

            // Audio list: launch the first selected file
            0 -> {
                val fragment = target as AudiosFragment
                val targetDoc = payload as ArrayList<AudioItem>

                // Selection mode ends before the launch, so it ends even when the fragment has no
                // activity and the launch is skipped. An empty selection or a null path throws on
                // the next line.
                fragment.viewModel.selectionMode.value = false
                fragment.activity?.launchFileTask(targetDoc.first().path!!)

                // The popup menu is held on the AudiosFragment class rather than an instance, so
                // it is cleared after dismissal.
                AudiosFragment.popupMenu?.let { dismissMenu(it) }
                AudiosFragment.popupMenu = null
            }

            // Images: toggle the selection menu
            1 -> {
                val binding = target as MainActivityBinding
                val fragment = payload as ImagesFragment
                val drawerMenu = binding.selectionMenuLayout
                // A visible menu is hidden. INVISIBLE or GONE both count as hidden, so the menu is
                // shown and its actions are bound again.
                val isVisible = drawerMenu.root.visibility == View.VISIBLE
                if (isVisible) {
                    drawerMenu.root.makeGone()
                } else {
                    // Listeners are bound to the selection menu of the fragment's binding, not to
                    // the activity binding read above. A null fragment binding leaves the menu
                    // shown with no new listeners.
                    drawerMenu.root.makeVisible()
                    (fragment.binding as MainActivityBinding?)?.selectionMenuLayout?.let {
                        bindDrawerActions(fragment, it)
                    }
                }
            }

            // Media popup sort menu
            else -> {
                val popup = target as PopupWindow?
                val fragment = payload as MediaFragment

                popup?.dismiss()

                // A null adapter and an adapter with a count below 1 are both treated as no data.
                if (fragment.pagerAdapter?.count == null || fragment.pagerAdapter?.count!! < 1) {
                    fragment.context?.let {
                        ToastUtils.showToast(it, 0, fragment.getString(R.string.no_data_found))
                    }
                } else {
                    val sortPair = getCurrentSortType()
                    // Both static fields are set before the sheet is created, so the sheet starts
                    // with the stored choice.
                    SortMenuBottomSheet.onSortApplied = MediaFragment.SortCallback(fragment)
                    SortMenuBottomSheet.currentSort = sortPair

                    SortMenuBottomSheet().show(fragment.childFragmentManager, "")
                }
            }
        }
    }

    /**
     * Binds all click listeners for the selection menu's file-management actions.
     *
     * @param fragment      The [ImagesFragment] providing context and selected items.
     * @param drawerInclude The selection menu binding whose child views receive listeners.
     */
    private fun bindDrawerActions(fragment: ImagesFragment, drawerInclude: NavDrawerMenuBinding) {
        // Show "Open With" and "Rename" only when exactly one item is selected
        val singleItem = fragment.viewModel.selectedItems.size == 1
        // Binding runs on every show, so the visibility of Open With and Rename follows the
        // current selection. For example, two selected items hide both actions and one selected
        // item shows both.
        drawerInclude.run {
            if (singleItem) {
                txtSelectionOpenWith.makeVisible()
                txtSelectionRename.makeVisible()
            } else {
                txtSelectionOpenWith.makeGone()
                txtSelectionRename.makeGone()
            }

            // Each setOnClickListener call replaces the view's previous listener, so repeated
            // shows do not stack handlers.
            detailText.setOnClickListener {
                fragment.showSelectedItemsDetails()
            }
            txtSelectionRename.setOnClickListener {
                fragment.renameSelectedItem()
            }
            txtSelectionOpenWith.setOnClickListener {
                fragment.openSelectedItem()
            }
            zipText.setOnClickListener {
                fragment.zipSelectedItems()
            }
            safeText.setOnClickListener {
                fragment.addToSafeFolder()
            }
        }
    }

    /**
     * Returns the video sort order and sort type from [PreferenceStore] as a typed pair.
     *
     * @return A [Pair] of the current [SortOrder] and [SortType].
     * @throws IllegalArgumentException If the stored sort-type integer does not map to a known [SortType].
     */
    private fun getCurrentSortType(): Pair<SortOrder, SortType> {
        // Order 1 means descending; 0 and any other stored value mean ascending.
        val sortOrder = when (PreferenceStore.sortOrder) {
            0 -> SortOrder.SORT_ORDER_ASCENDING
            1 -> SortOrder.SORT_ORDER_DESCENDING
            else -> SortOrder.SORT_ORDER_ASCENDING
        }
        // The type is read from the raw preference key. The mapping is not in numeric order: 1 is
        // date and 2 is size. A missing key gives 0, which is name. Any other value, for example
        // 5, throws, and because nothing catches it, the exception propagates out of onClick.
        val sortType =
            when (PreferenceStore.prefs.getInt("video_sort_by", 0)) {
                0 -> SortType.SORT_TYPE_BY_NAME
                2 -> SortType.SORT_TYPE_BY_SIZE
                1 -> SortType.SORT_TYPE_BY_DATE
                3 -> SortType.SORT_TYPE_BY_TYPE
                else -> throw IllegalArgumentException("Sort type not supported")
            }
        return Pair(sortOrder, sortType)
    }
}
