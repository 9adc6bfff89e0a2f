/*
 * Continues the splash flow after consent by calling the fragment's storage permission dialog
 * step; the passed activity is ignored.
 */
package alravia

import android.app.Activity
import com.melvalio.example.presentation.splash.SplashFragment

// Lambda for navigation after consent
class SplashNavigateAfterConsentLambda(private val fragment: SplashFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.showStoragePermissionDialog()
    }
}
