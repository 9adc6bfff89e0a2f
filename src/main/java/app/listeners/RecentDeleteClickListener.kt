package app.listeners

import android.view.View
import com.melvalio.example.presentation.dialog.DeleteFileDialog
import com.melvalio.example.presentation.recent.RecentFragment
import recent.callbacks.RecentDeleteConfirmed

/**
 * Recent's selection bar delete: DeleteFileDialog asks, RecentDeleteConfirmed deletes for good or
 * moves to the trash. A null adapter or an empty selection does nothing.
 */
class RecentDeleteClickListener(private val fragment: RecentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selected = fragment.adapter?.getSelectedFiles()
        if (!selected.isNullOrEmpty()) {
            // The static callback must be set before the dialog is shown.
            DeleteFileDialog.callback = RecentDeleteConfirmed(fragment, selected)
            DeleteFileDialog().show(fragment.childFragmentManager, "Delete Dialog")
        }
    }
}
