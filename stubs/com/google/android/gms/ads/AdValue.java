/* Stand-in for Google Mobile Ads (AdMob), which this build can't reach: see README. */
package com.google.android.gms.ads;

/** The revenue of one paid ad event. */
public final class AdValue {
    private final long valueMicros;
    private final String currencyCode;

    public AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
