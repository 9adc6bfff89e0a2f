/*
 * Finishes a load by clearing and dropping the view model's item list, marking data as loaded, and
 * cancelling and clearing the fragment's job, then passing DismissDialogCallback to withActivity
 * to close the copy dialog and refresh.
 */
package app.internalstorage.callbacks

import app.ui.base.FileItem
import app.activity.withActivity
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

/**
 * Lambda callback for file load completion.
 * Clears viewModel state and cancels job.
 */
class LoadCompleteCallback(
    private val fragment: InternalStorageFragment
) : (ArrayList<FileItem>) -> Unit {

    override fun invoke(result: ArrayList<FileItem>) {
        val model = fragment.viewModel
        model.itemList?.clear()
        model.itemList = null
        model.dataLoaded = true
        fragment.job?.cancel()
        fragment.job = null

        fragment.withActivity(DismissDialogCallback(fragment))
    }
}
