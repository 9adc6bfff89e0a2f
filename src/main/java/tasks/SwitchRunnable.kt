/*
 * Runs one of two posted actions. Kind 0 reads a monitor's network type under its lock and reports
 * it to a listener. Any other kind asks the user to grant folder access.
 */
package tasks

import app.internalstorage.callbacks.OpenDocumentTreeAction
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/** Runs one of two posted actions, chosen by [kind]. */
class SwitchRunnable(
    private val kind: Int,
    private val target: Any,
    private val arg: Any
) : Runnable {
    override fun run() {
        when (kind) {
            // Only the read of networkType holds m.lock. The listener is called after the lock is
            // released.
            0 -> (target as NetworkMonitor).let { m ->
                (arg as NetworkMonitor.Listener).onNetworkTypeChanged(
                    synchronized(m.lock) { m.networkType }
                )
            }
            else -> (target as InternalStorageFragment).let { f ->
                val path = arg as String
                // Title, message and callback are set on the class before the dialog instance is
                // shown.
                ConfirmationDialog.title = f.getString(R.string.permission_required)
                ConfirmationDialog.message = f.getString(R.string.please_allow_the_app_accessing_the_selected_storage_on_the_ext_screen_by_pressing_use_this_folder_at_the_bottom)
                // OpenDocumentTreeAction receives the fragment and the path passed as arg.
                ConfirmationDialog.callback = OpenDocumentTreeAction(f, path)
                ConfirmationDialog().show(f.childFragmentManager, "")
            }
        }
    }
}
