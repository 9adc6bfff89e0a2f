/*
 * Adapts one captured target to three callbacks. Each callback casts target to a different type: a
 * BillingManager, a two-Boolean function or a one-argument function. The target must match the
 * callback that fires.
 */
package app.dispatch

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import listeners.BillingManager

class ForwardingCallback2(val target: Any?) :
    AcknowledgePurchaseResponseListener, ConsentInformation.OnConsentInfoUpdateFailureListener, OnSuccessListener<Any?> {

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        val manager = target as BillingManager
        // Only code 0 (OK) runs the manager callback with true and then onPurchaseComplete. Any
        // other code becomes onBillingError.
        if (result.responseCode == 0) {
            manager.callback.invoke(true)
            manager.stateListener.onPurchaseComplete()
        } else {
            manager.stateListener.onBillingError()
        }
    }

    override fun onConsentInfoUpdateFailure(consentError: FormError?) {
        val onScreenShown = target as (Boolean, Boolean) -> Unit
        Log.i("abc", consentError?.message.toString())
        // Logs the error message, which is "null" when no error is given, then reports false,
        // false.
        onScreenShown.invoke(false, false)
    }

    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Unit).invoke(result)
    }
}
