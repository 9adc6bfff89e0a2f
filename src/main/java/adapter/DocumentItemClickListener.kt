/*
 * Turns taps and long presses on rows of the all-documents list into selection changes or
 * navigation. A long press outside an action mode selects the row and turns on the view model's
 * selection-mode flag. While multi-select is on, a tap toggles the row's selection; otherwise it
 * stores the document as the shared selected item and opens a viewer. selectedIds and
 * selectedItems are parallel lists, so every add and remove must touch both at the same index.
 */
package adapter

import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.documents.allfolder.AllDocFolderFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ui.adapter.DocumentItem as AllDocumentItem
import app.model.DocType
import androidx.navigation.ActionOnlyNavDirections
import app.documents.DocumentsAdapterHolder

class DocumentItemClickListener(private val fragment: AllDocFolderFragment) : DocumentsAdapterHolder.ItemClickListener {
    override fun onItemLongClick(position: Int) {
        if (DocumentsFragment.actionMode == null) {
            // Header rows, or any other item that is not a document item, give null and are
            // ignored below.
            val documentItem = when (val item = fragment.adapter?.filterList?.get(position)) {
                is AllDocumentItem -> item.documentFile
                else -> null
            }
            // Items without a path are skipped, because the path is the key stored in selectedIds.
            if (documentItem?.path != null) {
                fragment.adapter?.toggleItemSelection(position)
                fragment.docViewModel.selectedIds.add(documentItem.path!!)
                fragment.docViewModel.selectedItems.add(documentItem)
                // Only the view model flag is set here; this listener never changes the fragment's
                // isMultiSelect itself.
                fragment.docViewModel.selectionModeLive.value = true
            }
        }
    }

    override fun onItemClick(position: Int) {
        val documentItem = when (val item = fragment.adapter?.filterList?.get(position)) {
            is AllDocumentItem -> item.documentFile
            else -> null
        }
        if (fragment.isMultiSelect) {
            if (documentItem?.path != null) {
                if (fragment.docViewModel.selectedIds.contains(documentItem.path!!)) {
                    // The index is looked up before the path is removed, which keeps both lists
                    // aligned: with ids [a, b, c], deselecting b removes index 1 from
                    // selectedItems and then b from selectedIds.
                    fragment.docViewModel.selectedItems.removeAt(
                        fragment.docViewModel.selectedIds.indexOf(
                            documentItem.path
                        )
                    )
                    fragment.docViewModel.selectedIds.remove(documentItem.path)
                    fragment.adapter?.toggleItemSelection(position)
                    // The title shows the new count, so removing one of three selections gives 2
                    // Selected.
                    DocumentsFragment.actionMode?.title(literal = "${fragment.docViewModel.selectedIds.size} Selected")
                } else {

                    fragment.adapter?.toggleItemSelection(position)
                    fragment.docViewModel.selectedIds.add(documentItem.path!!)
                    fragment.docViewModel.selectedItems.add(documentItem)
                    DocumentsFragment.actionMode?.title(literal = "${fragment.docViewModel.selectedIds.size} Selected")
                }
            }
        } else {
            if (documentItem?.path != null) {
                // In both branches the document is stored as selectedItem before navigating; PDF
                // goes to the PDF viewer and every other type to the generic document viewer.
                when (documentItem.docType) {
                    DocType.PDF -> {
                        fragment.mainViewModel.value.selectedItem = documentItem
                        fragment.navigate(ActionOnlyNavDirections(R.id.action_documentsFragment_to_PDFViewerFragment))
                    }
                    else -> {
                        fragment.mainViewModel.value.selectedItem = documentItem
                        fragment.navigate(ActionOnlyNavDirections(R.id.action_documentsFragment_to_docViewerFragment))
                    }
                }
            }
        }
    }
}
