/*
 * Handles the return from the all-files-access settings screen. With access granted, it sets the
 * stored permission flag, logs the grant and goes back to the fragment's storage permission dialog
 * step. Without access, it logs the denial, shows a toast and finishes the activity.
 */
package alravia

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.activity.AppUtils
import app.activity.hasAllFilesAccess
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.splash.SplashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

// Handles activity result for storage permission
class PermissionResultHandler(private val fragment: Any) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // The cast throws when fragment is not a SplashFragment.
        val splash = fragment as SplashFragment
        // A detached fragment gives null here, which fails the == true test and takes the denial
        // branch; each activity call there then does nothing.
        if (splash.activity?.hasAllFilesAccess() == true) {
            PreferenceStore.setPermissionFlag(true)
            splash.activity?.let {
                AppUtils.logFirebaseEvent(
                    it,
                    "per_allowed_ten_above",
                    ""
                )
            }
            // Goes back to showStoragePermissionDialog with the permission flag now stored as
            // true.
            splash.showStoragePermissionDialog()
        } else {
            splash.activity?.let {
                AppUtils.logFirebaseEvent(
                    it,
                    "per_not_allowed_ten_above",
                    ""
                )
            }
            splash.activity?.let {
                AppUtils.showToastMessage(
                    it,
                    splash.getString(R.string.storage_permission_denied)
                )
            }
            // On denial the flow ends here; nothing navigates.
            splash.activity?.finish()
        }
    }
}
