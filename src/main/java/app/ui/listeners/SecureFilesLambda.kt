package app.ui.listeners

import androidx.lifecycle.lifecycleScope
import app.cloud.AudioItem
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.dialog.CopyFileDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback that runs the secure-copy job when invoked with true; false leaves the dialog and any
 * running job untouched.
 */
internal class SecureFilesLambda(
    private val fragment: AudiosFragment,
    private val items: ArrayList<AudioItem>
) : (Boolean) -> Unit {

    /**
     * The dialog is assigned before launching, and the new job replaces fragment.job, so only the
     * latest launch can still be cancelled through the fragment.
     */
    override fun invoke(shouldCancel: Boolean) {
        // Only act when the callback reports true.
        if (!shouldCancel) return

        // Open the copy-progress dialog.
        // Its dismiss action is a new CancelJobAction for this fragment.
        fragment.copyDialog = CopyFileDialog.newInstance(
            title = "Securing Files",
            onCancel = CancelJobAction(fragment)
        )

        // If a previous job is still running, cancel it.
        // This prevents two jobs from running at the same time.
        fragment.job?.cancel()

        // Start a new coroutine on the IO dispatcher that runs AudiosMoreClicksCoroutine
        // for the selected files. The result is stored in fragment.job so it can be stopped later.
        fragment.job = fragment.lifecycleScope.launch(
            Dispatchers.IO,
            block = AudiosMoreClicksCoroutine(fragment, items)
        )
    }
}
