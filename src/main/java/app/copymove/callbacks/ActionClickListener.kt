package app.copymove.callbacks

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.activity.AppUtils
import app.search.clicks.PermissionResultHandler
import billing.BillingFlowParams
import billing.BillingLogger
import billing.BuyIntentCallable
import billing.BuyIntentTask
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.b_2
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.musicplayer.MusicPlayerFragment
import com.melvalio.example.presentation.premium.PremiumFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.search.SearchFragment
import com.melvalio.example.presentation.ui.activities.cleardata.ClearDataActivity
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zzb
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import androidx.navigation.ActionOnlyNavDirections

/**
 * Routes a click by action: 0 CopyMoveFragment, 1 MusicPlayerFragment, 2 PremiumFragment, 3
 * SdCardFragment, 4 SearchFragment, any other value ClearDataActivity. The target must have the
 * type that its action expects, or the cast throws ClassCastException. The clicked view is not
 * used.
 */
class ActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as CopyMoveFragment
                val navAction = ActionOnlyNavDirections(R.id.action_copyMoveFragment_to_internalStorageFragment2)
                fragment.navigate(navAction)
            }
            1 -> {
                val fragment = target as MusicPlayerFragment
                val handler = fragment.handler
                if (handler != null) {
                    // Pending messages with what == 1 are dropped before the skip, so one queued
                    // earlier is not delivered after the track changes.
                    handler.removeMessages(1)
                }
                (fragment).skipTrack(false)
                fragment.updatePlayerViews()
            }
            2 -> {
                val fragment = target as PremiumFragment
                val activity = fragment.requireActivity() as MainActivity

                // requireActivity above already throws IllegalStateException when the fragment is
                // detached, so this is non-null whenever execution reaches it.
                val mContext = fragment.getActivity()

                if (mContext != null) {
                    val billingManager = activity.billingManager

                    // Set callback
                    billingManager.purchaseCallback = PremiumFragment.BillingCallback(fragment)

                    // Launch purchase flow only if we have product details
                    if (billingManager.productDetailsList.isNotEmpty()) {
                        val builder = BillingFlowParams.ProductDetailsParams.ProductDetailsParamsBuilder()
                        val productDetails = billingManager.productDetailsList[0]
                        builder.productDetails = productDetails
                        // Only a one-time offer supplies an offerToken here. A product with
                        // subscription offers and no one-time offer reaches the offerToken
                        // requirement below without one.
                        if (productDetails.oneTimeOfferDetails() != null) {
                            checkNotNull(productDetails.oneTimeOfferDetails())
                            val offerToken = productDetails.oneTimeOfferDetails().offerToken
                            if (offerToken != null) {
                                builder.offerToken = offerToken
                            }
                        }

                        zzaa.zzc(builder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.")
                        if (builder.productDetails.subscriptionOfferDetails != null) {
                            zzaa.zzc(builder.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
                        }
                        // There is exactly one entry, so the product-type and package-name loops
                        // below always pass. They only reject input once more products are added.
                        val paramsList = listOf(BillingFlowParams.ProductDetailsParams(builder))
                        val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> = ArrayList(paramsList)

                        val hasProducts = !productDetailsParamsList.isEmpty()
                        if (!hasProducts) {
                            throw IllegalArgumentException("Details of the products must be provided.")
                        }

                        var firstProduct = productDetailsParamsList[0]
                        for (i in 0 until productDetailsParamsList.size) {
                            val productDetailsParams = productDetailsParamsList[i]
                                ?: throw IllegalArgumentException("ProductDetailsParams cannot be null.")

                            // Every product after the first must share the first product's type,
                            // unless it is play_pass_subs.
                            if (i != 0 && !productDetailsParams.productDetails.productType.equals(firstProduct.productDetails.productType) && !productDetailsParams.productDetails.productType.equals("play_pass_subs")) {
                                throw IllegalArgumentException("All products should have same ProductType.")
                            }
                        }

                        val firstId = firstProduct.productDetails.json.optString("packageName")
                        for (productDetailsParams2 in productDetailsParamsList) {
                            // optString returns "" for a missing key, so two products without
                            // packageName count as matching. play_pass_subs on either side skips
                            // the comparison.
                            if (!firstProduct.productDetails.productType.equals("play_pass_subs") &&
                                !productDetailsParams2.productDetails.productType.equals("play_pass_subs") &&
                                !firstId.equals(productDetailsParams2.productDetails.json.optString("packageName"))) {
                                throw IllegalArgumentException("All products must have the same package name.")
                            }
                        }

                        val billingFlowParams = BillingFlowParams()
                        // This is true only when the first product's JSON has a non-empty
                        // packageName. It counts as an extra param at the check below.
                        billingFlowParams.productPackageSet = hasProducts && !productDetailsParamsList[0].productDetails.json.optString("packageName").isEmpty()
                        billingFlowParams.accountId = null
                        billingFlowParams.profileId = null
                        val hasOldPurchaseInfo = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
                        if (hasOldPurchaseInfo && !TextUtils.isEmpty(null)) {
                            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                        }
                        // No subscription replacement is requested. Zero and null values keep
                        // prorationMode, oldSkuPurchaseToken and originalExternalTransactionId out
                        // of the request bundle.
                        val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams()
                        subscriptionUpdateParams.oldPurchaseToken = null
                        subscriptionUpdateParams.prorationMode = 0
                        subscriptionUpdateParams.externalTransactionId = null
                        billingFlowParams.subscriptionUpdateParams = subscriptionUpdateParams
                        // The SkuDetails list stays empty. As a result, list below is empty, the
                        // multi-item check cannot trigger, and the bundle is built from the
                        // ProductDetails branch.
                        billingFlowParams.skuDetailsList = ArrayList()
                        billingFlowParams.offerPersonalized = false
                        billingFlowParams.productDetailsParamsList = zzai.zzj(productDetailsParamsList)

                        // Launch the purchase flow
                        val billingClient = billingManager.billingClient
                        // Without a purchases listener, the flow is only logged. notifyResult is
                        // not called, so the purchase callback set above receives nothing.
                        val purchasesListener = (if (billingClient.broadcastManager != null) billingClient.broadcastManager.purchasesUpdatedListener else null)
                        if (purchasesListener == null) {
                            val billingResult = b_2.q
                            billingClient.log(BillingLogger.create(12, 2, billingResult))
                        } else {
                            // A client that is not ready reports through notifyResult and stops.
                            // No request is sent.
                            if (!billingClient.isReady()) {
                                val billingResult = b_2.j
                                billingClient.log(BillingLogger.create(2, 2, billingResult))
                                billingClient.notifyResult(billingResult)
                            } else {
                                val list = ArrayList<SkuDetails>()
                                list.addAll(billingFlowParams.skuDetailsList)
                                val list2 = billingFlowParams.productDetailsParamsList
                                val skuDetails = zzan.zza(list, null) as SkuDetails?
                                val productDetailsParams4 = zzan.zza(list2, null) as BillingFlowParams.ProductDetailsParams
                                if (skuDetails != null) {
                                    throw NullPointerException()
                                }
                                // The first product's id and type become the main sku and type of
                                // the buy request.
                                val skuDetailsForCallbacksUpsc = productDetailsParams4.productDetails
                                val str = skuDetailsForCallbacksUpsc.productId
                                val type = skuDetailsForCallbacksUpsc.productType
                                // These capability checks run in order. The first unsupported
                                // feature is logged, reported through notifyResult, and ends the
                                // flow.
                                if (type.equals("subs") && !billingClient.subscriptionsSupported) {
                                    zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                                    val billingResult = b_2.l
                                    billingClient.log(BillingLogger.create(9, 2, billingResult))
                                    billingClient.notifyResult(billingResult)
                                } else {
                                    // With the values set above (null ids, zero prorationMode,
                                    // offerPersonalized false), only productPackageSet can make
                                    // this true.
                                    val hasExtraParams = billingFlowParams.accountId != null || billingFlowParams.profileId != null || billingFlowParams.subscriptionUpdateParams.externalTransactionId != null || billingFlowParams.subscriptionUpdateParams.prorationMode != 0 || billingFlowParams.productPackageSet || billingFlowParams.offerPersonalized
                                    if (hasExtraParams && !billingClient.extraParamsSupported) {
                                        zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
                                        val billingResult = b_2.f
                                        billingClient.log(BillingLogger.create(18, 2, billingResult))
                                        billingClient.notifyResult(billingResult)
                                    } else if (list.size > 1 && !billingClient.multiItemSupported) {
                                        zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                                        val billingResult = b_2.m
                                        billingClient.log(BillingLogger.create(19, 2, billingResult))
                                        billingClient.notifyResult(billingResult)
                                    } else if (!list2.isEmpty() && !billingClient.productDetailsSupported) {
                                        zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                                        val billingResult = b_2.o
                                        billingClient.log(BillingLogger.create(20, 2, billingResult))
                                        billingClient.notifyResult(billingResult)
                                    } else {
                                        val future: Future<*>?
                                        // Logged when the buy intent request fails without a response bundle
                                        val failureCode: Int
                                        // The extra-params path sends a Bundle of options and an
                                        // API version. The other path sends only the product id
                                        // and type.
                                        if (billingClient.extraParamsSupported) {
                                            val enablePendingPurchases = billingClient.pendingPurchasesEnabled
                                            val enableAlternativeBilling = billingClient.alternativeBillingEnabled
                                            val libraryVersion = billingClient.libraryVersion
                                            // Each optional key below is added only when its value
                                            // is set, so unset options are left out rather than
                                            // sent as empty.
                                            val bundle = Bundle()
                                            bundle.putString("playBillingLibraryVersion", libraryVersion)
                                            val prorationMode = billingFlowParams.subscriptionUpdateParams.prorationMode
                                            if (prorationMode != 0) {
                                                bundle.putInt("prorationMode", prorationMode)
                                            }
                                            if (!TextUtils.isEmpty(billingFlowParams.accountId)) {
                                                bundle.putString("accountId", billingFlowParams.accountId)
                                            }
                                            if (!TextUtils.isEmpty(billingFlowParams.profileId)) {
                                                bundle.putString("obfuscatedProfileId", billingFlowParams.profileId)
                                            }
                                            if (billingFlowParams.offerPersonalized) {
                                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
                                            }
                                            if (!TextUtils.isEmpty(billingFlowParams.subscriptionUpdateParams.oldPurchaseToken)) {
                                                bundle.putString("oldSkuPurchaseToken", billingFlowParams.subscriptionUpdateParams.oldPurchaseToken)
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("oldSkuPurchaseId", null)
                                            }
                                            if (!TextUtils.isEmpty(billingFlowParams.subscriptionUpdateParams.externalTransactionId)) {
                                                bundle.putString("originalExternalTransactionId", billingFlowParams.subscriptionUpdateParams.externalTransactionId)
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("paymentsPurchaseParams", null)
                                            }
                                            if (enablePendingPurchases) {
                                                bundle.putBoolean("enablePendingPurchases", true)
                                            }
                                            if (enableAlternativeBilling) {
                                                bundle.putBoolean("enableAlternativeBilling", true)
                                            }
                                            var skuPackageNameSet = false
                                            if (!list.isEmpty()) {
                                                val skuDetailsTokens = ArrayList<String>()
                                                ArrayList<String>()
                                                ArrayList<String>()
                                                ArrayList<String>()
                                                ArrayList<String>()
                                                val iterator = list.iterator()
                                                if (iterator.hasNext()) {
                                                    iterator.next().javaClass
                                                    throw NullPointerException()
                                                }
                                                if (!skuDetailsTokens.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                                }
                                                if (list.size > 1) {
                                                    val additionalSkus = ArrayList<String>(list.size - 1)
                                                    val additionalSkuTypes = ArrayList<String>(list.size - 1)
                                                    if (1 < list.size) {
                                                        list.get(1).javaClass
                                                        throw NullPointerException()
                                                    }
                                                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                                }
                                            } else {
                                                val additionalSkus = ArrayList<String>(list2.size - 1)
                                                val additionalSkuTypes = ArrayList<String>(list2.size - 1)
                                                val skuDetailsTokens = ArrayList<String>()
                                                val offerTokens = ArrayList<String>()
                                                val serializedDocumentIds = ArrayList<String>()
                                                var index = 0
                                                while (index < list2.size) {
                                                    val params = list2.get(index) as BillingFlowParams.ProductDetailsParams
                                                    val skuDetailsForCallbacks = params.productDetails
                                                    if (!skuDetailsForCallbacks.skuDetailsToken.isEmpty()) {
                                                        skuDetailsTokens.add(skuDetailsForCallbacks.skuDetailsToken)
                                                    }
                                                    // This adds one entry per product, even a null
                                                    // token, so entry i lines up with product i.
                                                    // skuDetailsTokens and serializedDocumentIds skip
                                                    // empty values and do not keep that alignment.
                                                    offerTokens.add(params.offerToken)
                                                    if (!TextUtils.isEmpty(skuDetailsForCallbacks.serializedDocId)) {
                                                        serializedDocumentIds.add(skuDetailsForCallbacks.serializedDocId)
                                                    }
                                                    // Product 0 travels as the main sku (str and type).
                                                    // Only the later products go into additionalSkus,
                                                    // which is why the capacity is size - 1.
                                                    if (index > 0) {
                                                        additionalSkus.add((list2.get(index) as BillingFlowParams.ProductDetailsParams).productDetails.productId)
                                                        additionalSkuTypes.add((list2.get(index) as BillingFlowParams.ProductDetailsParams).productDetails.productType)
                                                    }
                                                    index += 1
                                                }
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                                                if (!skuDetailsTokens.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                                }
                                                if (!serializedDocumentIds.isEmpty()) {
                                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocumentIds)
                                                }
                                                if (!additionalSkus.isEmpty()) {
                                                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                                }
                                            }
                                            // Every non-empty path through the ProductDetails
                                            // branch puts this key, so a client without
                                            // offerTokensSupported stops here. The return leaves
                                            // onClick entirely.
                                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokensSupported) {
                                                val billingResult = b_2.n
                                                billingClient.log(BillingLogger.create(21, 2, billingResult))
                                                billingClient.notifyResult(billingResult)
                                                return
                                            }
                                            if (skuDetails != null) {
                                                throw NullPointerException()
                                            }
                                            // skuPackageName is sent only when non-empty.
                                            // skuPackageNameSet can then select API version 15.
                                            if (!TextUtils.isEmpty(productDetailsParams4.productDetails.json.optString("packageName"))) {
                                                bundle.putString("skuPackageName", productDetailsParams4.productDetails.json.optString("packageName"))
                                                skuPackageNameSet = true
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("accountName", null)
                                            }
                                            // PROXY_PACKAGE is read from the host activity's
                                            // launch intent. A proxy package that is not installed
                                            // is sent with version "package not found". A null
                                            // intent is only logged.
                                            val intent = mContext.getIntent()
                                            if (intent == null) {
                                                zzb.zzk("BillingClient", "Activity's intent is null.")
                                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                val stringExtra = intent.getStringExtra("PROXY_PACKAGE")
                                                bundle.putString("proxyPackage", stringExtra)
                                                try {
                                                    val packageInfo = billingClient.context.getPackageManager().getPackageInfo(stringExtra, 0)
                                                    bundle.putString("proxyPackageVersion", packageInfo.versionName)
                                                } catch (e: PackageManager.NameNotFoundException) {
                                                    bundle.putString("proxyPackageVersion", "package not found")
                                                }
                                            }
                                            // The first matching case wins. For example, if
                                            // productDetailsSupported is true and list2 is
                                            // non-empty, the version is 17 even when
                                            // skuPackageNameSet is also true. Version 6 is the
                                            // fallback.
                                            val apiVersion = when {
                                                billingClient.productDetailsSupported && !list2.isEmpty() -> 17
                                                billingClient.packageNameSupported && skuPackageNameSet -> 15
                                                billingClient.pendingPurchasesEnabled -> 9
                                                else -> 6
                                            }
                                            // The buy-intent task is scheduled with a 5000 ms
                                            // timeout. A null future means it was not scheduled
                                            // and is handled below.
                                            future = billingClient.executeAsync(BuyIntentTask(billingClient, apiVersion, str, type, billingFlowParams, bundle), 1000 * 5L, null, billingClient.uiHandler)
                                            failureCode = 78
                                        } else {
                                            future = billingClient.executeAsync(BuyIntentCallable(billingClient, str, type), 1000 * 5L, null, billingClient.uiHandler)
                                            failureCode = 80
                                        }

                                        try {
                                            if (future == null) {
                                                val billingResult = b_2.j
                                                billingClient.log(BillingLogger.create(25, 2, billingResult))
                                                billingClient.notifyResult(billingResult)
                                            } else {
                                                // This waits on the click handler's thread for up to
                                                // 5000 ms, the same limit that executeAsync was
                                                // given. A timeout or cancellation is handled in the
                                                // catch below.
                                                val resultBundle = future.get(1000 * 5L, TimeUnit.MILLISECONDS) as Bundle?
                                                val responseCode = zzb.zzb(resultBundle, "BillingClient")
                                                val debugMessage = zzb.zzg(resultBundle, "BillingClient")
                                                if (responseCode != 0) {
                                                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")
                                                    val billingResult = b_2.a(responseCode, debugMessage)
                                                    // Code 23 is logged when an error bundle came back.
                                                    // failureCode (78 or 80, depending on the path) is
                                                    // logged when there was none.
                                                    billingClient.log(BillingLogger.create(if (resultBundle != null) 23 else failureCode, 2, billingResult))
                                                    billingClient.notifyResult(billingResult)
                                                } else {
                                                    val hostActivity = mContext
                                                    val buyIntent = Intent(hostActivity, ProxyBillingActivity::class.java)
                                                    // On response code 0, the returned BUY_INTENT is
                                                    // passed to ProxyBillingActivity, which is started
                                                    // from the host activity.
                                                    buyIntent.putExtra("BUY_INTENT", resultBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                                                    hostActivity.startActivity(buyIntent)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // Timeout and cancellation log code 4. Any other
                                            // exception inside the try, including one from
                                            // startActivity, logs code 5. Both are reported
                                            // through notifyResult.
                                            if (e is TimeoutException || e is CancellationException) {
                                                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                                                val billingResult = b_2.k
                                                billingClient.log(BillingLogger.create(4, 2, billingResult))
                                                billingClient.notifyResult(billingResult)
                                            } else {
                                                zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                                                val billingResult = b_2.j
                                                billingClient.log(BillingLogger.create(5, 2, billingResult))
                                                billingClient.notifyResult(billingResult)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                val fragment = target as SdCardFragment
                fragment.onActionButtonClick()
            }
            4 -> {
                val fragment = target as SearchFragment
                val filesAdapter = fragment.searchAdapter
                val filesList = filesAdapter?.getSelectedFiles()
                if (!filesList!!.isEmpty()) {
                    val title = fragment.getString(R.string.safe_folder)
                    val message = fragment.getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
                    val permissionResultHandler = PermissionResultHandler(fragment, filesList)
                    // These are class-level fields, not per-dialog ones, so they must be assigned
                    // before the dialog is created. The latest assignment applies to any dialog
                    // shown afterwards.
                    ConfirmationDialog.title = title
                    ConfirmationDialog.message = message
                    ConfirmationDialog.callback = permissionResultHandler
                    val confirmationDialog = ConfirmationDialog()
                    confirmationDialog.show(fragment.getChildFragmentManager(), "")
                } else {
                    val context = fragment.getContext()
                    if (context != null) {
                        val string = fragment.getString(R.string.select_files_to_add)
                        AppUtils.showToastMessage(context, string)
                    }
                }
            }
            else -> {
                // This is reached for any action outside 0 to 4. finish runs only if
                // clearApplicationUserData returns without throwing. Otherwise the stack trace is
                // printed and the activity stays open.
                val activity = target as ClearDataActivity
                try {
                    val activityManager =
                        activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    activityManager.clearApplicationUserData()
                    activity.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
