/* Stand-in for Google's User Messaging Platform (consent), which this build can't reach: see README. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
