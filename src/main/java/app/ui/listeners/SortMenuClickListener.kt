package app.ui.listeners

import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import app.activity.isOnDestination
import app.activity.makeVisible
import app.binding.MainActivityBinding
import app.binding.DalriRelBinding
import app.callbacks2.PreferenceStore
import app.model.SortOrder
import app.model.SortType
import app.selection.attachSelectionBar
import app.utils.ToastUtils
import com.melvalio.example.core.base.BaseFragmentForTransition
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/*
    Popup option click listener: sorting for audios, select all for images and ZIP/APK files
 */
internal class SortMenuClickListener(
    private val window: PopupWindow?,
    private val transition: BaseFragmentForTransition<*>,
    private val action: Int
) : View.OnClickListener {

    /**
     * action picks the branch: 0 is audios, 1 is images, any other value is ZIP/APK. transition
     * must be that fragment type, or the cast throws ClassCastException.
     */
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                // Audio fragment — sort audio files
                val f = transition as AudiosFragment

                // Dismiss the popup first so it doesn't stay on screen
                window?.dismiss()

                // A null adapter and an empty adapter both fall through to the toast.
                val count = f.folderAdapter?.count
                if (count != null && count > 0) {
                    // Read the saved sort order as an integer:
                    // 1 = Descending, anything else = Ascending
                    val sortOrder: SortOrder = when (PreferenceStore.audioSortOrder()) {
                        // Only a stored 1 means descending; 0, 2 or any other value gives
                        // ascending.
                        1    -> SortOrder.SORT_ORDER_DESCENDING
                        else -> SortOrder.SORT_ORDER_ASCENDING
                    }

                    // Read the saved sort type as an integer:
                    // 0 = Name, 1 = Date, 2 = Size, 3 = Type
                    val sortBy: SortType = when (
                        PreferenceStore.prefs.getInt("audio_sort_by", 0)
                    ) {
                        // A stored value outside 0..3 throws IllegalArgumentException. The popup
                        // is already dismissed by then and the sheet never opens.
                        0 -> SortType.SORT_TYPE_BY_NAME
                        1 -> SortType.SORT_TYPE_BY_DATE
                        2 -> SortType.SORT_TYPE_BY_SIZE
                        3 -> SortType.SORT_TYPE_BY_TYPE
                        else -> throw IllegalArgumentException("Sort type not supported")
                    }

                    // Pass the current sort to SortMenuBottomSheet so it can
                    // pre-select the right radio button when it opens
                    SortMenuBottomSheet.currentSort       = sortOrder to sortBy

                    // Wire up what happens when the user picks a new sort option
                    SortMenuBottomSheet.onSortApplied     = AudiosFragment.SortCallback(f)

                    // Open the sort bottom sheet
                    SortMenuBottomSheet().show(f.childFragmentManager, "")
                } else {
                    // Nothing to sort — show a toast
                    f.context?.also {
                        // The toast is skipped when the fragment has no context, so the click then
                        // does nothing visible.
                        ToastUtils.showToast(it, Toast.LENGTH_SHORT, f.getString(R.string.no_data_found))
                    }
                }
            }
            1 -> {
                // Images fragment — select all images of the current page
                val f = transition as ImagesFragment

                // Dismiss the popup first
                window?.dismiss()

                val count = f.folderAdapter?.count
                if (count != null && count > 0) {
                    val binding = (f.binding as MainActivityBinding?)

                    binding?.imageMenuLayout?.makeVisible()

                    val viewModel = f.viewModel
                    // The earlier calls tolerate a null binding, but this !! throws
                    // NullPointerException if the binding or its viewPager is null.
                    val currentItem = binding?.viewPager?.currentItem!!
                    // The page fragment may not exist yet. In that case no selection is stored,
                    // but the selection bar below is still attached.
                    val folderFragment = f.folderAdapter?.fragmentAt(currentItem) as AllImageFolderFragment?
                    if (folderFragment != null) {
                        // Store the paths and the items of the current page as the selection
                        viewModel.selectedPaths = ArrayList(folderFragment.viewModel.items.map { it.path!! })
                        // Both lists are new ArrayList copies of the page items. Any item with a
                        // null path makes the !! throw before selection mode is set.
                        viewModel.selectedItems = ArrayList(folderFragment.viewModel.items)
                        viewModel.isSelectionMode.value = true
                        viewModel.isAllSelected.value = true
                        // On page 0 with at least two pages, page 1 also gets selectAll, but its
                        // items are not added to selectedPaths or selectedItems.
                        folderFragment.selectAll()

                        // On the first page, the second page is selected as well
                        if (currentItem == 0 && f.folderAdapter?.count!! >= 2) {
                            (f.folderAdapter?.fragmentAt(1) as AllImageFolderFragment?)?.selectAll()
                        }
                    }

                    // This runs whenever the adapter has pages, even if no page fragment was
                    // found.
                    ImagesFragment.selectionBar = attachSelectionBar(
                        f,
                        R.id.imageTopLayout,
                        ImagesFragment.SelectionBarCallback(f)
                    )
                } else {
                    // Nothing to select — show a toast
                    f.context?.also {
                        ToastUtils.showToast(it, Toast.LENGTH_SHORT, f.getString(R.string.no_data_found))
                    }
                }
            }
            else -> {
                // ZIP/APK fragment — select all ZIP and APK files of the current page
                val f = transition as DalriRelFragment

                // Dismiss the popup first
                window?.dismiss()

                val count = f.folderAdapter?.count
                if (count != null && count > 0) {
                    val binding = (f.binding as DalriRelBinding?)

                    binding?.zipMenuLayout?.makeVisible()

                    val viewModel = f.viewModel
                    val currentItem = binding?.viewPager?.currentItem!!
                    val folderFragment = f.folderAdapter?.fragmentAt(currentItem) as AllDalriRelFolderFragment?
                    if (folderFragment != null) {
                        // Only the items of a fragment on the ZIP/APK destination are selected
                        val items = if (folderFragment.isOnDestination(R.id.dalriRelFragment))
                            // Off the dalriRelFragment destination this is empty. The empty lists
                            // are stored, yet selection mode is still turned on and selectAll
                            // still runs.
                            folderFragment.viewModel.items else emptyList()
                        viewModel.selectedPaths = ArrayList(items.map { it.path!! })
                        // This repeats the destination check above, so selectedItems and
                        // selectedPaths always come from the same list.
                        viewModel.selectedItems = ArrayList(
                            if (folderFragment.isOnDestination(R.id.dalriRelFragment))
                                folderFragment.viewModel.items else emptyList()
                        )
                        // Unlike the images branch, isAllSelected is not set here.
                        viewModel.isSelectionMode.value = true
                        folderFragment.selectAll()

                        // On the first page, the second page is selected as well
                        if (currentItem == 0 && f.folderAdapter?.count!! >= 2) {
                            (f.folderAdapter?.fragmentAt(1) as AllDalriRelFolderFragment?)?.selectAll()
                        }
                    }

                    // The bar is attached whenever count > 0, as in the images branch.
                    DalriRelFragment.selectionBar = attachSelectionBar(
                        f,
                        R.id.zipTopLayout,
                        DalriRelFragment.SelectionBarCallback(f)
                    )
                } else {
                    // Nothing to select — show a toast
                    f.context?.also {
                        ToastUtils.showToast(it, Toast.LENGTH_SHORT, f.getString(R.string.no_data_found))
                    }
                }
            }
        }
    }
}
