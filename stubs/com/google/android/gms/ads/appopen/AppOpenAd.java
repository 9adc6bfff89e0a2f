/* Stand-in for Google Mobile Ads (AdMob), which this build can't reach: see README. */
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.OnPaidEventListener;

/** An app-open ad; the stand-in never loads one. */
public abstract class AppOpenAd {
    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
}
