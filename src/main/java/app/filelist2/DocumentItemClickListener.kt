/*
 * Turns taps and long presses on the folder list into either selection changes or file actions. A
 * long press, accepted only while DalriRelFragment.pendingOperation is null, selects the pressed
 * file and turns multi-select on. A plain tap then either toggles the file in the selection and
 * updates the pending operation's title with the count, or, outside multi-select, records the file
 * as recent and opens it or asks to decompress it. The selection lives in two parallel lists in
 * selectionState(), selectedPaths and selectedItems. They must stay index-aligned, because removal
 * finds an item by the index of its path.
 */
package app.filelist2

import android.util.Log
import com.afollestad.materialcab.attached.AttachedCab
import app.activity.openFile
import app.adapter.DocumentsAdapterHolder
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ui.adapter.DocumentItem

class DocumentItemClickListener(private val fragment: AllDalriRelFolderFragment) :
    DocumentsAdapterHolder.ItemClickListener {
    /**
     * While an operation is pending, a long press does nothing; only a null pendingOperation lets
     * a long press begin a selection.
     */
    override fun onItemLongClick(position: Int) {

        Log.d("AllDalriRel", "onItemLongClick: ")

        DalriRelFragment.pendingOperation.run {

            when (this) {

                null -> {

                    fragment.adapter?.run {
                        // The position is an index into filterList. Only DocumentItem rows carry a
                        // file, so any other row, such as a HeaderItem, gives null and the press
                        // is ignored.
                        val item = when (filterList[position] is DocumentItem) {
                            true -> {
                                (filterList[position] as DocumentItem).documentFile
                            }

                            else -> {
                                null
                            }
                        }

                        item?.let {

                            // Files without a path are ignored, since the path is what identifies
                            // them in selectedPaths.
                            when (item.path != null) {

                                true -> {

                                    // toggle item selection
                                    fragment.adapter?.toggleItemSelection(position)


                                    // set the item path to selected
                                    fragment.selectionState().selectedPaths.add(
                                        item.path!!
                                    )

                                    // add the document to the selected items
                                    fragment.selectionState().selectedItems.add(
                                        item
                                    )

                                    // This is set after both lists are filled, so anything that
                                    // reads the selection once multi-select turns on already sees
                                    // the pressed file.
                                    fragment.selectionState()
                                        .multiSelect.value = true

                                }

                                else -> {

                                }
                            }
                        }

                    }

                }
                else -> {

                }

            }

        }

    }

    /**
     * Resolves the tapped row the same way as a long press: a DocumentItem gives its file, and any
     * other row or a missing adapter gives null.
     */
    override fun onItemClick(position: Int) {

        val item = fragment.adapter?.run {
            when (filterList[position] is DocumentItem) {
                true -> {
                    (filterList[position] as DocumentItem).documentFile
                }

                else -> {
                    null
                }
            }
        }

        // MultiSelectChangeHandler writes fragment.isMultiSelect, so this branch follows the last
        // multi-select change.
        when (fragment.isMultiSelect) {

            true -> {

                item?.let {

                    when (item.path != null) {

                        true -> {

                            // A path already in selectedPaths means the tap deselects the file;
                            // otherwise it selects it.
                            when (fragment.selectionState().selectedPaths.any { it == item.path }) {

                                true -> {

                                    // The item is removed at its path's index before the path
                                    // itself is removed. In the reverse order, indexOf would
                                    // return -1 and removeAt would throw.
                                    fragment.selectionState().selectedItems.removeAt(
                                        fragment.selectionState().selectedPaths.indexOf(
                                            item.path!!
                                        )
                                    )
                                    fragment.selectionState().selectedPaths.remove(
                                        item.path!!
                                    )


                                    // toggle item selection
                                    fragment.adapter?.toggleItemSelection(position)


                                    DalriRelFragment.pendingOperation.let {
                                        when (it) {

                                            null -> {}

                                            else -> {

                                                // The title shows the count after this change; for
                                                // example, tapping one of three selected files gives
                                                // "2" followed by the selected string.
                                                it.title(literal = "${fragment.selectionState().selectedPaths.size} ${
                                                        fragment.getString(
                                                            R.string.selected
                                                        )
                                                    }")

                                            }

                                        }

                                    }

                                }

                                else -> {


                                    // toggle item selection
                                    fragment.adapter?.toggleItemSelection(position)


                                    // set the item path to selected
                                    fragment.selectionState().selectedPaths.add(
                                        item.path!!
                                    )
                                    // add the document to the selected items
                                    fragment.selectionState().selectedItems.add(item)



                                    // This is the same title update after an add, so selecting a
                                    // fourth file when three are selected shows 4.
                                    DalriRelFragment.pendingOperation.run {

                                        when (this) {

                                            null -> {

                                            }

                                            else -> {

                                                this.title(literal = "${fragment.selectionState().selectedPaths.size} ${
                                                        fragment.getString(
                                                            R.string.selected
                                                        )
                                                    }")


                                            }
                                        }
                                    }

                                }
                            }
                        }

                        else -> {

                        }
                    }
                }

            }

            else -> {

                item?.let {

                    when (item.path != null) {

                        true -> {

                            // Both branches record the file as the newest recent first, before
                            // the dialog or viewer opens.
                            when (it.docType.ordinal) {

                                // this document type asks before decompressing instead of opening
                                5 -> {

                                    /**
                                     * record the file as the newest recent
                                     * */

                                    fragment.mainViewModel.value.addToRecent(
                                        it.toRecord()
                                    )


                                    // Decompression runs only if the user confirms.
                                    // DecompressConfirmHandler receives this file and the
                                    // fragment, and the dialog is shown in the fragment's child
                                    // fragment manager with an empty tag.
                                    ConfirmationDialog.newInstance(
                                        title = fragment.getString(R.string.decompress),
                                        message = fragment.getString(R.string.are_you_sure_to_decompress_the_file),
                                        onPositiveButtonPressed = DecompressConfirmHandler(
                                            it,
                                            fragment
                                        )
                                    ).show(
                                        fragment.childFragmentManager,
                                        ""
                                    )

                                }

                                else -> {

                                    /**
                                     * record the file as the newest recent
                                     * */

                                    fragment.mainViewModel.value.addToRecent(
                                        it.toRecord()
                                    )


                                    // With no attached activity nothing opens, though the recent
                                    // entry has already been recorded.
                                    fragment.activity?.run {

                                        when (this) {

                                            null -> {

                                            }

                                            else -> {
                                                // The path was checked non-null above, so the
                                                // assertion holds here.
                                                openFile(
                                                    it.path!!
                                                )

                                            }


                                        }
                                    }
                                }
                            }

                        }

                        else -> {

                        }
                    }
                }

            }

        }

    }
}
