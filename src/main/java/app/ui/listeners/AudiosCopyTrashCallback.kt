/*
 * Starts either deletion or moving to trash for the selected audio items, on the IO dispatcher in
 * the fragment's lifecycle scope. First it creates a progress dialog and stores it on the
 * fragment. Both branches cancel the job held in operationJob before replacing it, so an earlier
 * operation is stopped before the next one starts.
 */
package app.ui.listeners

import androidx.lifecycle.lifecycleScope
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.dialog.CopyFileDialog
import app.cloud.AudioItem
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Deletes the selected audios or moves them to trash, depending on the passed flag.
 */
class AudiosCopyTrashCallback(
    private val instance: AudiosFragment,
    private val selectedItems: ArrayList<AudioItem>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        val files2 = selectedItems
        val audiosFragment = instance
        // A true value selects deletion, run by CopySelectionCoroutine; false selects adding to
        // trash, run by SelectionCopyCoroutine.copySelection.
        if (value) {
            val dialog = CopyFileDialog.newInstance(
                "Deleting Files",
                ClearAudioJobLambda(audiosFragment)
            )
            // The dialog is kept in copyFileDialog so later code, such as DialogDismissLambda, can
            // dismiss it.
            audiosFragment.copyFileDialog = dialog
            // The cancel has to come before the reassignment, because once operationJob is
            // overwritten the older job can no longer be reached to cancel.
            audiosFragment.operationJob?.cancel()
            // runs the work in the fragment's lifecycle scope
            audiosFragment.operationJob = audiosFragment.lifecycleScope.launch(
                Dispatchers.IO,
                block = { CopySelectionCoroutine(audiosFragment, files2).run() }
            )
        } else {
            val toastMessage = CopyFileDialog.newInstance("Adding to Trash", CancelJobAction2(audiosFragment))
            audiosFragment.copyFileDialog = toastMessage
            audiosFragment.operationJob?.cancel()
            audiosFragment.operationJob = audiosFragment.lifecycleScope.launch(Dispatchers.IO) { SelectionCopyCoroutine.copySelection(audiosFragment, files2) }
        }
    }
}
