/*
 * Adapts one captured target to three unrelated callbacks. Each callback casts target to the type
 * it needs: a CloudStorageFragment, a PlaybackController or a BillingManager. The object must
 * therefore be built with the target matching the callback that will fire, or the cast throws
 * ClassCastException. On the activity-result path, a successful sign-in intent is handed to
 * GoogleSignIn and success and failure listeners are chained. On the billing path, queried product
 * details and a price are stored on the manager, or an error is reported through its state
 * listener.
 */
package app.dispatch

import android.content.Context
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.q_2
import billing.ProductInfo
import com.android.billingclient.api.BillingResult
import com.melvalio.example.presentation.cloudstorage.CloudStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import drive.DriveSignInCallback
import listeners.BillingManager
import products.ProductQuery
import signin.SignInFailureListener
import tasks.ListenerRegistry
import app.utils.ToastUtils

class CloudSignInHandler(val target: Any?) :
    ListenerRegistry.IterationEvent, ActivityResultCallback<ActivityResult>, ProductQuery.ResultListener {

    // Completes the Google Drive sign-in, or shows a toast when it failed.
    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as CloudStorageFragment
        // -1 is Activity.RESULT_OK. A cancelled result, or an OK result without a data intent,
        // falls through to the log and failure toast below.
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                val signedInAccount = GoogleSignIn.getSignedInAccountFromIntent(data)
                val onSignedIn = DriveSignInCallback(fragment)
                // The success result goes through ForwardingCallback2, which only invokes
                // DriveSignInCallback with the account. Failures go to SignInFailureListener. The
                // return skips the failure toast.
                signedInAccount.addOnSuccessListener(ForwardingCallback2(onSignedIn))
                    .addOnFailureListener(SignInFailureListener())
                return
            }
        }
        Log.d("cloudStorage", "GoogleDrive: result " + result)
        // The fragment may be detached by the time the result arrives, so context can be null;
        // then the failure is only logged.
        val context: Context? = fragment.context
        if (context != null) {
            val message = fragment.getString(R.string.failed_to_login)
            ToastUtils.show(context, 0, message)
        }
    }

    override fun onIterationFinished(listener: Any?, flags: androidx.media3.common.h_2?) {
        target as PlaybackController
        (listener as q_2.c_2).a0(q_2.b_2(flags))
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: ArrayList<ProductInfo>
    ) {
        val manager = target as BillingManager
        // 0 is the billing OK code. Any other code goes straight to onBillingError and leaves the
        // stored details untouched.
        if (billingResult.responseCode == 0) {
            if (productDetailsList.isNotEmpty()) {
                manager.productDetails = productDetailsList
                // Each pass overwrites formattedPrice, so after the loop it holds the last
                // product's price. A product without a one-time offer stores the text "null",
                // because toString runs on the null value.
                for (productDetails in productDetailsList) {
                    val offer = productDetails.oneTimeOffer
                    manager.formattedPrice = offer?.formattedPrice.toString()
                    Log.d("Billing", "Formatted Price: " + manager.formattedPrice)
                }
                Log.d("BillingFlow", "queryProductDetails: billingResult productDetailsList " + manager.productDetails)
            } else {
                // An OK code with an empty list stores nothing and only logs the debug message.
                Log.d("BillingFlow", "queryProductDetails: billingResult " + billingResult.debugMessage)
            }
        } else {
            manager.stateListener.onBillingError()
        }
    }
}
