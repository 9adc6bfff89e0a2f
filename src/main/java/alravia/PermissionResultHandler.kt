package alravia

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.activity.AppUtils
import app.activity.hasAllFilesAccess
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.splash.SplashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging

// Handles activity result for storage permission; also serves as a FirebaseMessaging success listener
class PermissionResultHandler(private val fragment: Any) : ActivityResultCallback<ActivityResult>, OnSuccessListener<Void> {

    /**
     * The result code is ignored; only the current all-files access state decides the outcome.
     */
    override fun onActivityResult(result: ActivityResult) {
        // These casts throw when fragment is not a SplashFragment here or a FirebaseMessaging in
        // onSuccess, so an instance can back only one of the two callbacks.
        val splash = fragment as SplashFragment
        if (splash.activity?.hasAllFilesAccess() == true) {
            // The grant is persisted before the permission check runs again.
            PreferenceStore.setPermissionGranted(true)
            splash.activity?.let {
                AppUtils.logFirebaseEvent(
                    it,
                    "per_allowed_ten_above",
                    ""
                )
            }
            splash.checkStoragePermissionAndProceed()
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
            // On denial the host activity finishes; the toast is queued first, so it still shows.
            splash.activity?.finish()
        }
    }

    override fun onSuccess(result: Void?) {
        FirebaseMessaging.o(fragment as FirebaseMessaging, result)
    }
}
