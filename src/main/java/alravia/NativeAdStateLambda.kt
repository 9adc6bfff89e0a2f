/*
 * Receives the result of the language native ad request and decides where the splash screen goes
 * next. A failed load clears the stored ad and does not navigate. A loaded ad is kept on the
 * fragment, given a paid-event listener and published to the shared LiveData. Navigation then goes
 * either to the language picker or straight home.
 */
package alravia

import android.util.Log
import androidx.navigation.ActionOnlyNavDirections
import app.activity.AppUtils
import app.activity.setPaidEventListener
import app.ads.AdManager
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.splash.SplashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd

// Handles native ad loaded state
class NativeAdStateLambda(private val fragment: SplashFragment) : (NativeAd?, String) -> Unit {
    override fun invoke(ad: NativeAd?, status: String) {
        // Statuses other than failed or loaded change nothing and do not navigate.
        if (status == AdManager.STATUS_FAILED) {
            fragment.languageNativeAd = null
        } else if (status == AdManager.STATUS_LOADED) {
            fragment.languageNativeAd = ad
            // A loaded status with a null ad still navigates, but the null ad forces the home
            // route below.
            if (ad != null) {
                ad.setPaidEventListener(
                    fragment.getString(R.string.language_native_ad_id),
                    "native",
                    "language_native"
                )
                // Setting value directly requires the main thread.
                fragment.mainViewModel.remoteConfigStore.nativeAdLiveData.value = ad
            }
            fragment.waitJob = null
            Log.d("verifycallLangNative", "requestLangNative: 0")
            fragment.activity?.let { act ->
                Log.d("verifycallLangNative", "requestLangNative: 1")
                val isLoadLayout = PreferenceStore.getBoolean("isLanguageSet")
                // The language screen is shown only when no language is saved, the network is up
                // and an ad exists; for example, a first launch while offline goes home.
                if (!isLoadLayout && AppUtils.isNetworkAvailable(act) && fragment.languageNativeAd != null) {
                    fragment.navigate(
                        ActionOnlyNavDirections(R.id.action_splashFragment_to_appLanguageFragment)
                    )
                } else {
                    fragment.navigate(
                        ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)
                    )
                }
            }
        }
    }
}
