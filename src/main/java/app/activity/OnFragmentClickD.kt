package app.activity

import androidx.fragment.app.FragmentActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The consent step after the consent information is updated: shows the consent form when one is
 * required, then reports (checked, ads may be requested) to [onScreenShown].
 */
class OnFragmentClickD(
    private val activity: FragmentActivity,
    private val consentInformation: ConsentInformation,
    private val onScreenShown: (Boolean, Boolean) -> Unit
) : Runnable {
    override fun run() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            onScreenShown(formError == null, consentInformation.canRequestAds())
        }
    }
}
