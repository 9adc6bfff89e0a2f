/*
 * Runs one follow-up chosen by type on a target held as Any, casting it to the class that branch
 * needs, so pairing a type with a target of another class throws ClassCastException. Types 1 to 3
 * hand the target to static helpers, 4 reports an error on a GoogleDriveFragment, and any other
 * value finishes a safe folder add on an InternalStorageFragment.
 */
package app.data.room

import app.utils.showToastMessage
import app.activity.withActivity
import app.animation.stopAnimation
import app.internalstorage.callbacks.ReloadAfterDismissLambda
import app.utils.showTopToast
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.data.room.c0_2

class StorageResultRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                target as c0_2
                throw NullPointerException()
            }
            1 -> {
                com.applovin.exoplayer2.ui.d_2.a(target as com.applovin.exoplayer2.ui.d_2)
            }
            2 -> {
                (target as com.applovin.impl.mediation.debugger.ui.d.d_2).notifyDataSetChanged()
            }
            3 -> {
                com.applovin.impl.sdk.a.h_2.u(target as com.applovin.impl.sdk.a.h_2)
            }
            4 -> {
                val fragment = target as GoogleDriveFragment
                fragment.progressDialog().dismiss()
                // With no attached activity only the toast is skipped; the dialog is already
                // dismissed.
                fragment.activity?.showTopToast(0, fragment.getString(R.string.an_error_has_occurred))
            }
            else -> {
                val fragment = target as InternalStorageFragment
                fragment.progressAnimation?.stopAnimation()
                fragment.progressAnimation = null
                // selectedItem must be set before this runs, or !! throws.
                fragment.updateList(fragment.selectedItem!!)
                fragment.withActivity(ReloadAfterDismissLambda(fragment))
                // operationJob gets a(null) and is cleared so a later run's ?. call skips it.
                fragment.operationJob?.a(null)
                fragment.operationJob = null
                fragment.context?.showToastMessage(fragment.getString(R.string.successfully_added_to_safe_folder))
            }
        }

    }
}
