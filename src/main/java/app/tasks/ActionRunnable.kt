/*
 * Packs several unrelated actions into one Runnable. kind picks the action, and target is cast to
 * the type that action expects, so a mismatched pair throws ClassCastException when run. Any kind
 * outside 0 to 4 takes the last branch.
 */
package app.tasks

import androidx.media3.exoplayer.dash.DashMediaSource
import app.activity.AppUtils
import app.activity.makeGone
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.binding.DalriRelBinding
import app.database.InvalidationTracker
import app.sdcard.DismissCopyDialog
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Arrays

class ActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as DashMediaSource).x(false)
            1 -> (target as InvalidationTracker).let {
                // The locks are nested, with the tracker lock outside and the table tracker
                // inside; the cleanup statement is closed, if present, while the outer lock is
                // still held.
                synchronized(it.lock) {
                    it.initialized = false
                    val tracker = it.tableTracker
                    // Reset every trigger state and mark the tracker for a resync
                    synchronized(tracker) {
                        Arrays.fill(tracker.triggerStates, false)
                        tracker.needsSync = true
                    }
                    it.cleanupStatement?.close()
                }
            }

            2 -> com.applovin.impl.adview.b_2.q(target as com.applovin.impl.adview.b_2)
            // Tears down the copy UI after adding the files. It throws if selectedFiles is null,
            // and the success toast appears only while the fragment still has a context.
            3 -> (target as SdCardFragment).let {
                it.animationView?.let { it.destroy() }
                it.animationView = null
                val selectedFiles = it.selectedFiles!!
                it.addToSafeFolder(selectedFiles)
                it.withActivity(DismissCopyDialog(it))
                it.job?.cancel(null)
                it.job = null
                it.context?.apply {
                    val msg = it.getString(R.string.successfully_added_to_safe_folder)
                    AppUtils.showToastMessage(this, msg)
                }
            }

            // Leaves selection mode: clears the shared selectedItem and the view model's
            // selection, then hides both layouts when a binding exists.
            4 -> (target as DalriRelFragment).let {
                DalriRelFragment.selectedItem = null
                it.getViewModel().isSelectionMode.setValue(false)
                it.getViewModel().selectedItems.clear()
                it.getViewModel().checkedItems.clear()
                (it.binding as DalriRelBinding?)?.linearLayout?.makeGone()
                (it.binding as DalriRelBinding?)?.includedLayout?.root?.makeGone()
            }

            else -> FirebaseMessaging.d(target as FirebaseMessaging)
        }
    }

}
