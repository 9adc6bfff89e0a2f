package biometric

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Asks for the device's fingerprint or face through BiometricPrompt and runs onSuccess once it is
 * recognised. Where the device offers no enrolled biometric, authenticate() does nothing and the
 * caller's PIN or pattern stays the way in.
 */
class BiometricAuthHelper(
    private val activity: FragmentActivity,
    private val onSuccess: () -> Unit
) {
    fun canAuthenticate(): Boolean =
        BiometricManager.from(activity).canAuthenticate(AUTHENTICATORS) == BiometricManager.BIOMETRIC_SUCCESS

    fun authenticate() {
        if (!canAuthenticate()) return
        val prompt = BiometricPrompt(
            activity, ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onSuccess()
                }
            })
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.unlock_safe_folder))
                .setNegativeButtonText(activity.getString(R.string.use_password))
                .setAllowedAuthenticators(AUTHENTICATORS)
                .build()
        )
    }

    private companion object {
        const val AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_WEAK
    }
}
