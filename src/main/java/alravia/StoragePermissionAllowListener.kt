/*
 * Handles the Allow tap in the storage permission dialog: it logs the tap, closes the dialog and
 * then runs the supplied action.
 */
package alravia

import android.view.View
import app.activity.AppUtils
import com.melvalio.example.presentation.splash.SplashFragment

// Listener for storage permission "Allow" button in dialog
class StoragePermissionAllowListener(
    private val fragment: SplashFragment,
    private val onAllow: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.let {
            AppUtils.logFirebaseEvent(
                it,
                "Stor_Per_pp_Allow_clicked",
                ""
            )
        }
        // The dialog is dismissed before onAllow runs; a null dialog is skipped, and onAllow still
        // runs.
        fragment.permissionDialog?.dismiss()
        onAllow()
    }
}
