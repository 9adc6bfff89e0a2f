/*
 * Acts both as a DropBox progress listener and as a task continuation, casting target to whatever
 * each role needs: a DropBoxFragment for progress, a TaskCompletionSource for then.
 */
package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.dropbox.core.util.IOUtil
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils

class FragmentProgressCallback(
    private val target: Any,
) : IOUtil.ProgressListener, Continuation<Any, Any?> {
    /**
     * The byte count is unused; each call posts a new ProgressRunnable to the UI thread, or does
     * nothing while the fragment has no activity.
     */
    override fun onProgress(l: Long) {
        (target as DropBoxFragment).activity?.runOnUiThread(ProgressRunnable())
    }

    override fun then(task: Task<Any>): Any? =
        Utils.b(target as TaskCompletionSource<Any>, task)
}
