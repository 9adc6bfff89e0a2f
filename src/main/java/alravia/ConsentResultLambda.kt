/*
 * Records the consent outcome and then continues the splash flow to the storage permission dialog.
 */
package alravia

import android.content.SharedPreferences
import app.activity.withActivity
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.splash.SplashFragment

// Callback for consent result
class ConsentResultLambda(private val fragment: SplashFragment) : (Boolean, Boolean) -> Unit {
    override fun invoke(isConsentChecked: Boolean, isConsentGiven: Boolean) {
        // Only a completed check writes is_consent_done; an unchecked result leaves any earlier
        // stored value as it was.
        if (isConsentChecked) {
            val sharedPreferences: SharedPreferences = PreferenceStore.sharedPreferences
            val editor = sharedPreferences.edit()
            editor.putBoolean("is_consent_done", isConsentGiven)
            // apply commits in memory at once and writes to disk later, so the navigation below
            // does not wait for the disk.
            editor.apply()
        }
        // Runs whatever the consent outcome, so the flow continues even when the check was
        // skipped.
        fragment.withActivity(SplashNavigateAfterConsentLambda(fragment))
    }
}
