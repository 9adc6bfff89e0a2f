/*
 * Ends a copy flow by clearing the view model's selection, restoring isCopy to true, closing the
 * copy dialog and cancelling the fragment's running job.
 */
package app.internalstorage.callbacks

import app.activity.withActivity
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

internal class ClearSelectionLambda(private val fragment: InternalStorageFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // A null argument or one that is not an ArrayList makes this cast throw.
        p1 as ArrayList<*>
        val viewModel = fragment.mainViewModel
        val selected = viewModel.selectedOneDriveFiles
        selected?.clear()
        viewModel.selectedOneDriveFiles = null
        viewModel.isCopy = true
        fragment.withActivity(DismissDialogLambda(fragment))
        fragment.job?.cancel()
        fragment.job = null
    }
}
