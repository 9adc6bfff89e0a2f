/*
 * Tears down a finished operation by dismissing the copy dialog and cancelling the job, replaces
 * the selection with a fresh empty list, sets update1 and reloads items through loadItems1.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment

class ClearPendingRename(private val fragment: DropBoxFragment) : (List<Any>) -> Unit {
    override fun invoke(extraNames: List<Any>) {
        fragment.copyDialog?.dismiss()
        fragment.job?.cancel(null)
        fragment.job = null
        fragment.mainViewModel.apply {
            selectedItems?.clear()
            selectedItems = ArrayList()
        }
        fragment.mainViewModel.update1 = true
        fragment.loadItems1()
    }
}
