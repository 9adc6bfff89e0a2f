package app.ui.listeners

import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.activity.removeExtension
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.callbacks2.PreferenceStore
import app.files.SdCardItem
import app.model.GridColumns
import app.model.SortOrder
import app.model.SortType
import app.sdcard.RenameFileLambda
import app.sdcard.ShowPermissionDialog
import app.utils.ToastUtils
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet
import com.melvalio.example.presentation.dialog.GridColumnSizeDialog
import com.melvalio.example.presentation.dialog.RenameFileDialog
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

// Handles clicking on an action inside a popup menu.
// Which action depends on the [action] number passed in.
internal class PopupActionClickListener(
    // The data this action needs to work.
    // e.g. the PopupWindow to dismiss, or a List of SdCardItem
    private val payload: Any?,
    private val fragment: Fragment,
    private val action: Int,
) : View.OnClickListener {

    /**
     * payload depends on action: PopupWindow? for 0, 1 and the default branch, List<SdCardItem>
     * for 2. Any other type makes the cast throw.
     */
    override fun onClick(v: View?) {
        when (action) {

            // ── Action 0: Grid column size (for Audios fragment) ──
            0 -> {
                // A null payload passes this nullable cast; dismiss is then skipped.
                val b     = payload as PopupWindow?
                val frag  = fragment as AudiosFragment

                // Close the popup menu first
                b?.dismiss()

                // Read the saved column count string → enum → plain int
                val savedColumns = when (PreferenceStore.gridColumnsSetting()) {
                    // The saved string is matched against enum names. A missing or unrecognised
                    // value falls back to COLUMN_6.
                    GridColumns.COLUMN_2.name -> GridColumns.COLUMN_2
                    GridColumns.COLUMN_3.name -> GridColumns.COLUMN_3
                    GridColumns.COLUMN_4.name -> GridColumns.COLUMN_4
                    else                      -> GridColumns.COLUMN_6  // default
                }.spanCount()

                // Pass the current column count to the dialog so it pre-selects it
                // When the user picks a new number, callback fires
                GridColumnSizeDialog.callback = AudiosFragment.GridCallback(frag)
                // These are set on the dialog class before show, so the new instance reads them
                // when it opens.
                GridColumnSizeDialog.columns   = savedColumns

                // Unlike the sort actions, this opens without checking whether the adapter has any
                // items.
                GridColumnSizeDialog().show(frag.childFragmentManager, "")
            }

            // ── Action 1: Sort images ──
            1 -> {
                val b    = payload as PopupWindow?
                val frag = fragment as ImagesFragment

                // Close the popup menu first
                b?.dismiss()

                val count = frag.folderAdapter?.count
                if (count != null && count > 0) {
                    // Read saved sort order: 1 = Descending, anything else = Ascending
                    val sortOrder = when (PreferenceStore.imageSortOrder()) {
                        // Only a stored 1 means descending; every other value gives ascending.
                        1    -> SortOrder.SORT_ORDER_DESCENDING
                        else -> SortOrder.SORT_ORDER_ASCENDING
                    }

                    // Read saved sort type int → enum
                    val sortBy = when (PreferenceStore.prefs.getInt("image_sort_by", 0)) {
                        // A stored value outside 0..3 throws IllegalArgumentException after the
                        // popup has been dismissed.
                        0    -> SortType.SORT_TYPE_BY_NAME
                        1    -> SortType.SORT_TYPE_BY_DATE
                        2    -> SortType.SORT_TYPE_BY_SIZE
                        3    -> SortType.SORT_TYPE_BY_TYPE
                        else -> throw IllegalArgumentException("Sort type not supported")
                    }

                    // Pass current sort values to the bottom sheet so it highlights them
                    SortMenuBottomSheet.currentSort       = sortOrder to sortBy
                    // When the user picks a new sort, onSortApplied fires
                    SortMenuBottomSheet.onSortApplied     = ImagesFragment.SortCallback(frag)

                    SortMenuBottomSheet().show(frag.childFragmentManager, "")
                } else {
                    frag.context?.also {
                        ToastUtils.showToast(it, Toast.LENGTH_SHORT, frag.getString(R.string.no_data_found))
                    }
                }
            }

            // ── Action 2: Rename a file from the SD card fragment ──
            2 -> {
                // payload is a list of the currently selected SdCardItems
                @Suppress("UNCHECKED_CAST")
                val selectedItems = payload as List<SdCardItem>
                // The list cast is unchecked: only "is a List" is verified here, and a null
                // payload fails the cast. A wrong element type throws later, at first().
                val frag = fragment as SdCardFragment

                // Don't do anything if nothing is selected
                if (selectedItems.isNotEmpty()) {

                    // An empty selection does nothing. A selection that is not single shows
                    // ShowPermissionDialog instead of renaming.
                    if (frag.hasSingleSelection) {

                        // The full path of the item we want to rename
                        val path     = selectedItems.first().path
                        // Only the first selected item is renamed. isDirectory is false for a path
                        // that does not exist, so such a path loses its extension in the prefill.
                        val file     = File(path)

                        // Pre-fill the rename dialog:
                        // folders show their full name, files show name without extension
                        val fileName = if (file.isDirectory) selectedItems.first().name
                                       else selectedItems.first().name.removeExtension()

                        // When the user confirms the new name, run this
                        RenameFileDialog.onRename = RenameFileLambda(selectedItems, file, frag)

                        // Pass the current name to the dialog so it pre-fills the text field
                        RenameFileDialog.fileName = fileName

                        // onRename and fileName must be set before show, because the dialog reads
                        // them from the class.
                        RenameFileDialog().show(frag.childFragmentManager, "")

                        // The pending request dialog is animated once and then dropped, so a later
                        // rename does not animate it again.
                        frag.requestDialog?.destroy()
                        frag.requestDialog = null

                    } else {
                        frag.withActivity(ShowPermissionDialog(frag))
                    }
                }
            }

            // ── Default: Sort ZIP or APK files ──
            else -> {
                val b    = payload as PopupWindow?
                val frag = fragment as DalriRelFragment

                // Close the popup menu first
                b?.dismiss()

                val count = frag.folderAdapter?.count
                if (count != null && count > 0) {
                    // Read saved sort order: 1 = Descending, anything else = Ascending
                    val sortOrder = when (PreferenceStore.zipSortOrder()) {
                        1    -> SortOrder.SORT_ORDER_DESCENDING
                        else -> SortOrder.SORT_ORDER_ASCENDING
                    }

                    // Read saved sort type int → enum
                    val sortBy = when (PreferenceStore.prefs.getInt("zip_apk_sort_by", 0)) {
                        0    -> SortType.SORT_TYPE_BY_NAME
                        1    -> SortType.SORT_TYPE_BY_DATE
                        2    -> SortType.SORT_TYPE_BY_SIZE
                        3    -> SortType.SORT_TYPE_BY_TYPE
                        else -> throw IllegalArgumentException("Sort type not supported")
                    }

                    // Pass current sort values to the bottom sheet so it highlights them
                    SortMenuBottomSheet.currentSort       = sortOrder to sortBy
                    // When the user picks a new sort, onSortApplied fires
                    SortMenuBottomSheet.onSortApplied     = DalriRelFragment.SortCallback(frag)

                    SortMenuBottomSheet().show(frag.childFragmentManager, "")
                } else {
                    frag.context?.also {
                        ToastUtils.showToast(it, Toast.LENGTH_SHORT, frag.getString(R.string.no_data_found))
                    }
                }
            }
        }
    }
}
