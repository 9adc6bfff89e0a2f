/*
 * Moves the shared view model's items into the destination folder one at a time, copying and then
 * deleting each source while showing progress on the main thread. The collected destination and
 * source paths go to notifyMoved, whose callback posts a completion runnable to the UI thread.
 */
package app.sdcard

import app.callbacks2.FileCopier
import app.utils.DocumentFileHelper
import app.ui.listeners2.FileCopyListener
import com.applovin.impl.mediation.OperationDoneRunnable
import com.melvalio.example.presentation.sdcard.SdCardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun moveFilesCoroutine(fragment: SdCardFragment) {
    val paths = ArrayList<String>()
    // Each item must have a non-null path, and progress is shown as a zero-based index over the
    // count, e.g. Pair(0, 3) for the first of three.
    fragment.sharedViewModel.items.forEachIndexed { index, item ->
        val src = File(item.path!!)
        val dest = File(fragment.destinationFolder?.absolutePath, src.name)
        withContext(Dispatchers.Main) {
            fragment.copyDialog?.updateProgress(
                Pair(index, fragment.sharedViewModel.items.size), src.name
            )
        }
        // An item whose source is gone or whose name already exists in the destination is skipped
        // and left out of the path list.
        if (!dest.exists() && src.exists()) {
            FileCopier.copy(src, dest, FileCopyListener(2, fragment, src))
            src.delete()
                paths.add(dest.absolutePath)
                paths.add(src.absolutePath)
        }
    }

    fragment.context?.let { ctx ->
        DocumentFileHelper.notifyMoved(ctx, paths) {
            fragment.activity?.runOnUiThread(OperationDoneRunnable(fragment, 3))
        }
    }
}
