package app.filelist3

import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.ftpserver.FTPServerFragment

/** After the selected entries were deleted on the server: the wait ends and the selection closes. */
class DeleteFinishedRunnable(private val fragment: FTPServerFragment) : Runnable {
    override fun run() {
        fragment.loadingDialog.dismiss()
        fragment.actionMode?.destroy()
        fragment.actionMode = null
        fragment.isSelectionMode = false
        fragment.selectedPositions.clear()
        fragment.refreshUi()
    }
}
