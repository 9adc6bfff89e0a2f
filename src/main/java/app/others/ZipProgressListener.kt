/*
 * Receives compression callbacks and, on completion, shows a CompressedFileDetailDialog for the
 * saved path on the UI thread.
 */
package app.others

import app.compress.task.CompressListener
import com.melvalio.example.presentation.dialog.CompressedFileDetailDialog
import com.melvalio.example.presentation.others.OthersFragment

class ZipProgressListener(private val fragment: OthersFragment) : CompressListener {
    /**
     * Only the saved path is acted on; start and progress updates are ignored.
     */
    override fun onStart() { }

    override fun onComplete(path: String) {
        fragment.activity?.runOnUiThread { CompressedFileDetailDialog.newInstance(path, NoOpLambda).show(fragment.childFragmentManager, "") }
    }

    override fun onProgress(vararg values: String?) { }

    /**
     * Passed as the dialog's callback, so the dialog's action does nothing.
     */
    object NoOpLambda : () -> Unit {
        override fun invoke() { }
    }
}
