/*
 * Pushes the fragment's pathItems into the path adapter, moves the path list to its final
 * position, then updates the directory UI for the chosen item.
 */
package com.melvalio.example.presentation.internalstorage

import app.binding.FragmentInternalStorageBinding
import g8.FileModel

class InternalStorageFragment_p_a(
  private val this_a: InternalStorageFragment,
  private val item: FileModel
) {
    public fun run() {
        this_a.getPathAdapter().setItems(this_a.pathItems)
        // binding may be null, so each access is null-safe and the move is skipped when there is
        // no adapter.
        val adapter = (this_a.binding as FragmentInternalStorageBinding?)?.recyclerPath?.adapter
        if (adapter != null) {
            // Scroll the path bar to its last entry
            (this_a.binding as FragmentInternalStorageBinding?)?.recyclerPath?.m0(if (adapter.getItemCount()== 0) 0 else adapter.getItemCount()- 1)
        }
        this_a.updateDirectoryUi(item)
    }
}
