/* Stand-in for AppsFlyer's ad-revenue SDK, which this build can't reach: see README. */
package com.appsflyer.adrevenue;

import android.util.Log;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;

/** Ad revenue would be reported to AppsFlyer; here it is written to the log. */
public final class AppsFlyerAdRevenue {
    private AppsFlyerAdRevenue() {
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
            Currency currency, double revenue, Map<String, String> extras) {
        Log.d("AdRevenue", monetizationNetwork + " " + mediationNetwork + " " + revenue + " "
                + currency.getCurrencyCode() + " " + extras);
    }
}
