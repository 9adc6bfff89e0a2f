/*
 * Runs one of three UI callbacks chosen by kind, casting the two untyped arguments to the types
 * that branch expects. A caller must pair each kind with matching objects, or the cast throws
 * ClassCastException. Kind 0 hands tracks to a task listener, kind 1 pushes copy progress into a
 * storage fragment's dialog, and any other value finishes a media delete.
 */
package app.tasks2

import androidx.media3.common.z_2
import app.activity.AppUtils
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.cloud.MediaItem
import app.media.actions.ActivityViewModelLambda
import app.media.actions.DismissDialogAction
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.media.MediaFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.util.ArrayList

class DeleteFilesRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (first as TaskListener.TaskHandlerWrapper).listener.onTracks(second as z_2?)
            }

            1 -> {
                val fragment = first as InternalStorageFragment
                val progress = second as Pair<*, *>
                // The count is widened through Long to Double, so 1500 becomes 1500.0, and the
                // second value passes through unchanged; nothing happens when there is no dialog.
                fragment.copyFileDialog?.updateProgress((progress.first as Number).toLong().toDouble() to progress.second)
            }

            else -> {
                val fragment = first as MediaFragment
                val mList = second as ArrayList<MediaItem>

                fragment.mediaViewModel.isSelecting.setValue(false)
                // Every item must have a non-null path, or the map throws.
                fragment.mainViewModel.refreshFiles(mList.map { it.path!! })
                fragment.withActivity(ActivityViewModelLambda(fragment))
                MediaFragment.loadingAnimator?.destroy()
                // The animator is reached through the class rather than the instance, so it is
                // nulled after being destroyed.
                MediaFragment.loadingAnimator = null
                fragment.withActivity(DismissDialogAction(fragment))
                fragment.job?.cancel(null)
                fragment.job = null
                fragment.context?.let { AppUtils.showToast(it, fragment.getString(R.string.successfully_delete)) }
            }
        }
    }
}
