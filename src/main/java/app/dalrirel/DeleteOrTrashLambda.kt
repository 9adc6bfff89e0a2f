/*
 * Callback taking a Boolean that starts background work on the selected items. True launches the
 * fragment's copySelectionCoroutine under a deleting-files title, and false launches
 * TrashSelectedFilesTask under an adding-to-trash title. Each branch first installs a new progress
 * dialog, then replaces the fragment's copyJob with an IO coroutine in its lifecycle scope.
 */
package app.dalrirel

import androidx.lifecycle.lifecycleScope
import app.cloud.DocumentItem
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteOrTrashLambda(private val fragment: DalriRelFragment, private val items: ArrayList<DocumentItem>) : (Boolean) -> Unit {
    override fun invoke(last: Boolean) {
        if (last) {
            fragment.copyDialog = CopyFileDialog.newInstance(fragment.getString(R.string.deleting_files), ClearJobLambda(fragment))
            // The old job is cancelled before its reference is overwritten, so it is not left
            // running untracked.
            fragment.copyJob?.cancel()
            fragment.copyJob = fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.copySelectionCoroutine(items) }
        } else {
            fragment.copyDialog = CopyFileDialog.newInstance(fragment.getString(R.string.adding_to_trash), ClearJobLambda(fragment))
            fragment.copyJob?.cancel()
            fragment.copyJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
                TrashSelectedFilesTask(fragment, items).run()
            }
        }
    }
}
