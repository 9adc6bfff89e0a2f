/*
 * Reacts to a successful consent-information update by running OnFragmentClickD on the main thread
 * with the activity, the consent information and the result lambda.
 */
package app.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.ump.ConsentInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import alravia.ConsentResultLambda

class ConsentUpdateListener(
    private val fragmentActivity: FragmentActivity,
    val consentInformation: ConsentInformation,
    val onScreenShown: ConsentResultLambda
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        // Launching in the activity's lifecycleScope ties the work to the activity, so it is
        // cancelled if the activity is destroyed first.
        fragmentActivity.lifecycleScope.launch(Dispatchers.Main) {
            OnFragmentClickD(
                fragmentActivity,
                consentInformation,
                onScreenShown
            ).run()
        }
    }
}
