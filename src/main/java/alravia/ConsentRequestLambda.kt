/*
 * Starts the splash consent step. When the network is up, it asks the User Messaging Platform for
 * a consent info update. Every path that reaches a callback ends in ConsentResultLambda, which
 * records the outcome and moves on to the storage permission dialog.
 */
package alravia

import android.app.Activity
import app.activity.AppUtils
import app.activity.ConsentUpdateListener
import app.dispatch.ForwardingCallback2
import com.melvalio.example.presentation.splash.SplashFragment
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

// Lambda for requesting consent
class ConsentRequestLambda(private val fragment: SplashFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The passed activity is unused; if the fragment is detached, nothing runs and no result
        // callback fires.
        fragment.activity?.let { act ->
            val onScreenShown = ConsentResultLambda(fragment)
            if (AppUtils.isNetworkAvailable(act)) {
                val params = ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()

                AppUtils.logFirebaseEvent(act, "Fo_consent_requested", "")
                val consentInformation = UserMessagingPlatform.getConsentInformation(act)
                // The same result lambda is handed both to ConsentUpdateListener and to
                // ForwardingCallback2.
                consentInformation.requestConsentInfoUpdate(
                    act,
                    params,
                    ConsentUpdateListener(
                        act,
                        consentInformation,
                        onScreenShown
                    ),
                    ForwardingCallback2(onScreenShown)
                )
            } else {
                // When offline, the request is skipped and the result is reported as unchecked, so
                // no consent preference is written.
                onScreenShown(false, false)
            }
        }
    }
}
