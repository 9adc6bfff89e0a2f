/*
 * Runs after the user chooses between permanent deletion and moving to trash. It creates a
 * progress dialog on the fragment whose cancel action is a CancelJobLambda. It then starts the
 * matching work on the IO dispatcher inside the fragment's lifecycle scope.
 */
package app.images.actions

import androidx.lifecycle.lifecycleScope
import app.cloud.ImageItem
import app.activity.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.images.ImagesFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class DeleteOrTrashAction(fragment: ImagesFragment, items: ArrayList<ImageItem>) : (Boolean) -> Unit {
    val items = items
    val fragment = fragment
    override fun invoke(deletePermanently: Boolean) {
        if (deletePermanently) {

            fragment.dialog = CopyFileDialog.newInstance(
                fragment.getString(R.string.deleting_files),
                CancelJobLambda(fragment)
            )

            // Any running job is cancelled first and then replaced, so the fragment tracks only
            // one delete or trash job at a time.
            fragment.job?.cancel(null)
            fragment.job = CoroutineLauncher.launch(
                fragment.lifecycleScope, Dispatchers.IO,
                CopySelectionCoroutine(fragment, items)
            )

        } else {
            fragment.dialog = CopyFileDialog.newInstance(
                fragment.getString(R.string.adding_to_trash),
                CancelJobLambda(fragment)
            )

            fragment.job?.cancel(null)
            fragment.job = CoroutineLauncher.launch(fragment.lifecycleScope, Dispatchers.IO,
                { SelectedPathsScanner(fragment, items).scan() })
        }
    }

}
