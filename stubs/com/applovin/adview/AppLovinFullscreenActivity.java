/* Stand-in for the AppLovin SDK, which this build can't reach: see README. */
package com.applovin.adview;

import android.app.Activity;

/** The activity AppLovin shows its full-screen ads in; the stand-in never shows one. */
public class AppLovinFullscreenActivity extends Activity {
}
