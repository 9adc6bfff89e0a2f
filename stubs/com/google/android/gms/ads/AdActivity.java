/* Stand-in for Google Mobile Ads (AdMob), which this build can't reach: see README. */
package com.google.android.gms.ads;

import android.app.Activity;

/** The activity AdMob shows its full-screen ads in; the stand-in never shows one. */
public final class AdActivity extends Activity {
}
