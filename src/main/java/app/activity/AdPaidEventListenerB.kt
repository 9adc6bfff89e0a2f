/*
 * Forwards each paid-ad revenue event to logAdRevenue, tagged with the stored AdMob id, ad type
 * and placement.
 */
package app.activity

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class AdPaidEventListenerB(
    private val admobId: String,
    private val adType: String,
    private val placement: String
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        logAdRevenue(admobId, adType, placement, adValue)
    }
}
