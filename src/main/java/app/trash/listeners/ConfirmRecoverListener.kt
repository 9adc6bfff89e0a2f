/*
 * Handles the answer to a recover prompt: on confirmation it creates a progress dialog whose
 * cancel action stops the job, then runs the recovery in the fragment's lifecycle scope on the IO
 * dispatcher.
 */
package app.trash.listeners

import androidx.lifecycle.lifecycleScope
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.trash.TrashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.adapter.ListItem

class ConfirmRecoverListener(
    private val fragment: TrashFragment,
    private val items: ArrayList<ListItem>
) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        if (!confirm) {
            return
        }
        fragment.copyFileDialog =
            CopyFileDialog.newInstance(
                fragment.getString(R.string.deleting_files),
                CancelRecoverAction(fragment)
            )
        // The field holds only one job, so any earlier one is cancelled before it is replaced.
        fragment.recoverJob?.cancel(null)
        fragment.recoverJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
            RecoverTrashJob(items, fragment).run()
        }
    }
}
