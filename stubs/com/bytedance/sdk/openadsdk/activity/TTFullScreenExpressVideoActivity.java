/* Stand-in for the Pangle (ByteDance) ads SDK, which this build can't reach: see README. */
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

/** The activity Pangle shows its full-screen video ads in; the stand-in never shows one. */
public class TTFullScreenExpressVideoActivity extends Activity {
}
