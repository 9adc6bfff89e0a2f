/*
 * Runs one of four actions when posted, picked by kind. Kind 2 stops a GoogleDriveFragment's
 * refresh indicator. Any kind above 2 finishes an SD card operation by clearing the loading flag,
 * destroying the pending operation, removing the file item and cancelling the job.
 */
package app.data.room

import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import com.applovin.impl.sdk.a.b_2
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment

class SdCardRefreshRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as QueryHost
                emptyList<Any?>()
                // No query callback is available here, so this always fails.
                throw NullPointerException()
            }

            1 -> b_2.d(target as b_2)
            // If the binding or refresh layout is null, the assignment is skipped.
            2 -> (target as GoogleDriveFragment).binding?.refreshLayout?.isRefreshing = false
            else -> {
                with(target as SdCardFragment) {
                    withActivity {
                        sdCardViewModel.updateLoadingState(false)
                    }
                    // The pending operation is destroyed and then nulled, so it cannot be
                    // destroyed twice by a later run.
                    pendingOperation?.destroy()
                    pendingOperation = null
                    // fileItem must be set before this runs, since the !! throws on null before
                    // the job below is cancelled.
                    removeItem(fileItem!!)
                    job?.cancel()
                    job = null
                }
            }
        }
    }
}
