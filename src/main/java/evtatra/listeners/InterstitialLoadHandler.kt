/*
 * Runs when an interstitial load ends, with an ad that may be null. It stores the ad on the
 * activity, cancels the activity's waitJob, then calls openNextScreen.
 */
package evtatra.listeners

import com.melvalio.example.presentation.ui.activities.evtatra.EvtaTraActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.interstitial.InterstitialAd

import app.activity.setPaidEventListener

class InterstitialLoadHandler(
    private val activity: EvtaTraActivity
) : (InterstitialAd?) -> Unit {
    override fun invoke(interstitialAd: InterstitialAd?) {
        activity.interstitialAd = interstitialAd
        activity.waitJob?.cancel(null)
        activity.openNextScreen()
        // Only a non-null ad gets a paid-event listener with its category string and labels.
        if (interstitialAd != null) {
            interstitialAd.setPaidEventListener(
                activity.getString(R.string.documents_category_int),"interstitial","doc_splash_interstitial"
            )
        }
    }
}
