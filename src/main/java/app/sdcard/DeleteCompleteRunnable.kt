package app.sdcard

import app.activity.AppUtils
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Runs when a delete operation finishes; clears the pending operation,
 * reopens the current folder and shows a confirmation message.
 */
internal class DeleteCompleteRunnable(
    private val fragment: SdCardFragment
) : Runnable {
    override fun run() {
        fragment.withActivity(DismissAndRefreshAction(fragment))
        fragment.pendingOperation?.apply { this.destroy() }
        // Once this is cleared, MoreMenuToggleAction no longer treats an operation as pending.
        fragment.pendingOperation = null
        // Throws if currentItem is null.
        fragment.openFolder(fragment.currentItem!!)
        fragment.context?.let {
            AppUtils.showToastMessage(
                it,
                fragment.getString(R.string.successfully_delete)
            )
        }
    }

}
