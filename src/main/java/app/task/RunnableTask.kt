/*
 * RunnableTask is a Runnable that picks its action from kind and casts target to the matching
 * type. Kind 0 counts down a CountdownTask under its lock. Kinds 4 and 5 finish a move into the
 * safe folder for the copy-move and search screens. The other kinds pass target to outside static
 * methods.
 */
package app.task

import android.util.Log
import app.activity.AppUtils
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.copymove.callbacks.RefreshViewModelsLambda
import app.search.clicks.DismissDialogLambda2
import com.applovin.impl.adview.activity.listeners.b_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.appsflyer.AFLogger
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import com.melvalio.example.presentation.search.SearchFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.wxiwei.office.wp.control.WPControl

/** Runs one of several small actions on [target], selected by [kind]. */
class RunnableTask(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 decrements remainingCount under task.lock and does nothing once the task is
            // cancelled.
            0 -> {
                val task = target as CountdownTask
                synchronized(task.lock) {
                    if (task.isCanceled) return
                    // It completes when the count reaches exactly 0. A count that drops below 0
                    // records an IllegalStateException as the failure instead. For example,
                    // remainingCount 1 becomes 0, so the task completes.
                    if (--task.remainingCount <= 0) {
                        if (task.remainingCount < 0) {
                            synchronized(task.lock) {
                                task.failure = IllegalStateException()
                            }
                        } else {
                            task.complete()
                        }
                    }
                }
            }
            1 -> {
                val adActivity = target as b_2
                b_2.o(adActivity)
            }
            2 -> MaxFullscreenAdImpl.l(target as MaxFullscreenAdImpl)
            3 -> AFLogger.b(target as (String) -> Unit)
            4 -> {
                // Kind 4 refreshes view models, drops the move job, reports the result, resets the
                // selection and leaves the screen.
                val cp = target as CopyMoveFragment
                Log.d("data_track", "All files scanned successfully. mainViewModel.failedMoveCount ${cp.mainViewModel.failedMoveCount}")
                cp.withActivity(RefreshViewModelsLambda(cp))
                cp.moveJob?.a(null)
                cp.moveJob = null

                if(cp.mainViewModel.failedMoveCount>0){
                    // A failedMoveCount of 1 gives the single-file message, and 2 or more gives
                    // the plural one.
                    val message = if(cp.mainViewModel.failedMoveCount>1) "Could't move some files" else "Could't move file"
                    cp.context?.let { AppUtils.showToastMessage(it, message) }
                }else{
                    cp.context?.let { AppUtils.showToastMessage(it, cp.getString(R.string.successfully_added_to_safe_folder)) }
                }

                // The old lists are cleared before being replaced, so any other holder of them
                // also sees them empty.
                cp.mainViewModel.apply {
                    selectedFiles.clear()
                    selectedItems.clear()
                    selectedItems = ArrayList()
                    selectedFiles = ArrayList()
                    failedMoveCount = 0
                }
                cp.navigateUp()
            }
            // Kind 5 destroys the pending operation and dismisses the dialog. It then ends
            // selection mode, drops the move job and shows the success toast.
            5 -> {
                val f = target as SearchFragment
                f.pendingOperation?.destroy()
                f.pendingOperation = null
                f.withActivity(DismissDialogLambda2(f))

                f.searchedAdapter?.clearSelection()
                f.isSelectionMode = false
                f.moveJob?.a(null)
                f.moveJob = null
                f.context?.let { AppUtils.showToastMessage(it, f.getString(R.string.successfully_added_to_safe_folder)) }
            }

            else -> WPControl.c(target as WPControl)
        }
    }
}
