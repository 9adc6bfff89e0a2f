/* Stand-in for Google Mobile Ads (AdMob), which this build can't reach: see README. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Why a load failed. Every load of this stand-in fails: no ad server is reachable. */
public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public String getResponseInfo() {
        return null;
    }

    /** Reports the failed load on the main thread, as the SDK does. */
    public static void failLater(LoadFailure target) {
        new Handler(Looper.getMainLooper()).post(() -> target.failed(
                new LoadAdError(ERROR_CODE_NETWORK_ERROR, "No ad server is reachable", "com.google.android.gms.ads")));
    }

    /** Internal: what a failed load is handed to. */
    public interface LoadFailure {
        void failed(LoadAdError error);
    }
}
