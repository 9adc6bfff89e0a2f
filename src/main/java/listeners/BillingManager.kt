package listeners

import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads.AdManager
import app.dispatch.ForwardingCallback2
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * The one-time premium purchase over Play billing: the product's details and price, the purchase
 * flow and the purchases the store reports. Its result goes to [callback] and [stateListener].
 * Until the store reports a purchase of the product the user is unpaid: a store that can't be
 * reached, an error or a cancel leaves ads on.
 */
class BillingManager(context: Context) : PurchasesUpdatedListener, BillingClientStateListener {

    private val productId = context.getString(R.string.premium_product_id)

    val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    val client: BillingClient get() = billingClient

    /** The premium product's details, once the store has answered. */
    var productDetails: List<ProductDetails> = emptyList()

    val productDetailsList: List<ProductDetails> get() = productDetails

    /** The one-time price as the store formats it; empty until the store answers. */
    var formattedPrice = ""

    /** True once the store (or a test's own call) reported the product purchased. */
    var isPurchased = false
        private set

    /** Told when a purchase started on the premium screen ends, bought or not. */
    var purchaseCallback: PurchaseCallback? = null

    /** Receives the purchase state: true turns ads off, false keeps them on. */
    val callback: (Boolean) -> Unit = { purchased ->
        isPurchased = purchased
        AdManager.setAdsEnabled(!purchased)
        purchaseCallback?.onPurchaseResult(purchased)
    }

    var stateListener: StateListener = object : StateListener {
        override fun onBillingError() {
            Log.d("BillingFlow", "billing error; purchased: $isPurchased")
        }

        override fun onPurchaseComplete() {
            Log.d("BillingFlow", "purchase complete")
        }
    }

    interface StateListener {
        fun onBillingError()
        fun onPurchaseComplete()
    }

    fun interface PurchaseCallback {
        fun onPurchaseResult(purchased: Boolean)
    }

    /** Connects to the store; the product and the owned purchases are asked for once connected. */
    fun startConnection() {
        if (!billingClient.isReady) billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProductDetails()
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { result, purchases -> onPurchasesUpdated(result, purchases) }
        } else {
            Log.d("BillingFlow", "setup failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
            if (!isPurchased) callback(false)
            stateListener.onBillingError()
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d("BillingFlow", "billing service disconnected")
        if (!isPurchased) callback(false)
    }

    private fun queryProductDetails() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        ) { result, list -> onProductDetailsResponse(result, list) }
    }

    /** Keeps the product's details and one-time price from a successful answer. */
    fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (list.isNotEmpty()) {
                productDetails = list
                formattedPrice = list.last().oneTimePurchaseOfferDetails?.formattedPrice ?: ""
            }
        } else {
            stateListener.onBillingError()
        }
    }

    /** Opens the store's purchase sheet for the product; without its details it reports an error. */
    fun launchPurchaseFlow(activity: Activity): BillingResult? {
        val details = productDetails.firstOrNull()
        if (details == null) {
            stateListener.onBillingError()
            return null
        }
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        val result = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        )
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            purchaseCallback?.onPurchaseResult(false)
            stateListener.onBillingError()
        }
        return result
    }

    /**
     * The store's report of the user's purchases. A purchased product counts once acknowledged;
     * an unacknowledged one is acknowledged first (ForwardingCallback2 then completes it).
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                purchaseCallback?.onPurchaseResult(false)
            } else {
                stateListener.onBillingError()
            }
            return
        }
        val owned = purchases.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && productId in it.products
        }
        if (owned.isEmpty()) {
            if (!isPurchased) callback(false)
            return
        }
        for (purchase in owned) {
            if (purchase.isAcknowledged) {
                callback(true)
                stateListener.onPurchaseComplete()
            } else {
                billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
                    ForwardingCallback2(this)
                )
            }
        }
    }
}
