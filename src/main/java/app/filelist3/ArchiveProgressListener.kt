/*
 * Receives compression callbacks and, on completion, hands the archive path to DispatchRunnable on
 * the UI thread; start and progress are ignored.
 */
package app.filelist3

import app.activity.DispatchRunnable
import app.compress.task.CompressListener
import com.melvalio.example.presentation.ftpserver.FTPServerFragment

class ArchiveProgressListener(
    private val fragment: FTPServerFragment
) : CompressListener {

    override fun onComplete(path: String) {
        // A detached fragment has a null activity, so the completion is dropped.
        fragment.activity?.runOnUiThread(
            DispatchRunnable(
                fragment,
                path
            )
        )
    }

    override fun onProgress(vararg values: String?) = Unit
    override fun onStart() = Unit
}
