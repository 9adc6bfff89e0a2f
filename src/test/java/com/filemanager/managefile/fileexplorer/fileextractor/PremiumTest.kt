/*
 * Robolectric tests of premium purchase through Play Billing and of the features it gates: ads,
 * promotional push notifications and app-open ads. A manage-space activity test is included as
 * well. Purchases are not bought through the store; each test feeds
 * billingManager.onPurchasesUpdated a Purchase built from JSON. Product details come in through
 * onProductDetailsResponse in the same way. Results are read from static state such as
 * AdManager.adsEnabled, PreferenceStore.isPremium() and PremiumFragment.isShowing, and every test
 * that reports a purchase ends by calling billingManager.callback(false). firstRunAtHomeInTheBack
 * resets AppOpenManager.isInitialized and sends the app to the background. Its callers then bring
 * it back and read the "AppOpenAd : " log tag.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.ads.AdManager
import app.callbacks2.PreferenceStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.melvalio.example.core.ads.AppOpenManager
import com.melvalio.example.presentation.home.HomeFragment
import com.google.firebase.messaging.RemoteMessage
import com.melvalio.example.presentation.premium.PremiumFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import com.notifications.firebase.services.MessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A successful billing result, passed with every injected purchase and product list.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    /** Home, then the premium destination. */
    private fun openPremium(): Pair<MainActivity, PremiumFragment> {
        Device.mountStorage()
        val activity = Device.startAtHome()
        // Navigates from whatever home screen is current to the premium destination. idle() then
        // lets the fragment come up before it is cast.
        Device.screen(activity).findNavController().navigate(R.id.premiumFragment)
        idle()
        return activity to Device.screen(activity) as PremiumFragment
    }

    /** A purchase of the premium product as the store would report it (a test's own call). */
    private fun purchase(acknowledged: Boolean) = Purchase(
        """{"orderId":"GPA.1","packageName":"${RuntimeEnvironment.getApplication().packageName}",""" +
            """"productId":"premium_lifetime","purchaseTime":1,"purchaseState":0,""" +
            """"purchaseToken":"token-1","acknowledged":$acknowledged}""",
        "signature"
    )

    /**
     * Builds ProductDetails from JSON through its non-public String constructor, since the billing
     * library offers no public way to create one. priceAmountMicros is in millionths of the
     * currency unit, so 4990000 is 4.99, which matches formattedPrice.
     */
    private fun productDetails(): ProductDetails {
        val json = """{"productId":"premium_lifetime","type":"inapp","title":"Premium (Files)",""" +
            """"name":"Premium","description":"No ads","oneTimePurchaseOfferDetails":""" +
            """{"priceAmountMicros":4990000,"priceCurrencyCode":"USD","formattedPrice":"$4.99"}}"""
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(json)
    }

    @Test
    fun theStoreCantBeReachedSoTheUserStaysUnpaidAndBuyChangesNothing() {
        val (activity, premium) = openPremium()
        val binding = premium.binding!!
        assertTrue(PremiumFragment.isShowing)
        // With no product details, the price field shows the unavailable text.
        assertEquals(activity.getString(R.string.premium_price_unavailable), binding.tvPrice.text.toString())
        binding.btnBuy.performClick()
        idle()
        assertFalse(activity.billingManager.isPurchased)
        assertTrue(AdManager.adsEnabled)
        assertFalse(PreferenceStore.isPremium())
        // The buy button stays enabled after the failed attempt.
        assertTrue(binding.btnBuy.isEnabled)
    }

    @Test
    fun aReportedPurchaseTurnsAdsOffAndThePremiumChecksSeeIt() {
        val (activity, premium) = openPremium()
        val manager = activity.billingManager
        // Delivers the product list as if the store had answered the query.
        manager.onProductDetailsResponse(ok, listOf(productDetails()))
        // showProduct is called explicitly so the fragment shows the delivered product.
        premium.showProduct()
        assertEquals("Premium", premium.binding!!.tvProduct.text.toString())
        assertEquals("$4.99", premium.binding!!.tvPrice.text.toString())

        // An already acknowledged purchase needs no acknowledge call before it counts.
        manager.onPurchasesUpdated(ok, mutableListOf(purchase(acknowledged = true)))
        idle()
        assertTrue(manager.isPurchased)
        assertFalse(AdManager.adsEnabled)
        assertTrue(PreferenceStore.isPremium())
        // Once premium, the price field shows the active text and the buy button is disabled.
        assertEquals(activity.getString(R.string.premium_active), premium.binding!!.tvPrice.text.toString())
        assertFalse(premium.binding!!.btnBuy.isEnabled)
        manager.callback(false)
    }

    @Test
    fun anUnacknowledgedPurchaseThatTheStoreCantAcknowledgeStaysUnpaid() {
        val (activity, _) = openPremium()
        // An unacknowledged purchase is not counted; per the test's name, the store cannot
        // acknowledge it here.
        activity.billingManager.onPurchasesUpdated(ok, mutableListOf(purchase(acknowledged = false)))
        idle()
        assertFalse(activity.billingManager.isPurchased)
        assertTrue(AdManager.adsEnabled)
    }

    /**
     * A data message carrying icon and feature image URLs, a title, a short description and a
     * store link.
     */
    private fun promotion() = RemoteMessage(
        mapOf(
            "icon" to "http://127.0.0.1:1/icon.png", "feature" to "http://127.0.0.1:1/feature.png",
            "title" to "Try our app", "short_desc" to "A short line",
            "app_url" to "https://play.google.com/store/apps/details?id=com.example.other"
        )
    )

    /**
     * Robolectric's shadow NotificationManager keeps every notification posted in the test.
     */
    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aPromotionMessagePostsItsNotificationButNotForAPremiumUser() {
        val activity = Device.startAtHome()
        // The device's manifest merger installs Picasso's provider, which gives Picasso.get() its context.
        com.squareup.picasso.Picasso.setSingletonInstance(com.squareup.picasso.Picasso.Builder(activity).build())
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(promotion())
        idle()
        // The first message, received before any purchase, posts one notification.
        assertEquals(1, notifications().size)

        activity.billingManager.onPurchasesUpdated(ok, mutableListOf(purchase(acknowledged = true)))
        service.onMessageReceived(promotion())
        idle()
        // The count is still 1, so the second message, received after the purchase, posted
        // nothing.
        assertEquals(1, notifications().size)
        activity.billingManager.callback(false)
    }

    @Test
    fun theManageSpaceActivityClearsTheAppsData() {
        val app = RuntimeEnvironment.getApplication()
        // manageSpaceActivityName comes from the manifest's manageSpaceActivity attribute.
        // Class.forName loads that class, and asSubclass fails if it is not an Activity.
        val name = app.packageManager.getApplicationInfo(app.packageName, 0).manageSpaceActivityName
        val controller = Robolectric.buildActivity(
            Class.forName(name).asSubclass(android.app.Activity::class.java),
            Intent().setClassName(app, name)
        ).setup()
        controller.get().findViewById<View>(R.id.btnClear).performClick()
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The shadow ActivityManager records that clearApplicationUserData was called.
        assertTrue(shadowOf(activityManager).isApplicationUserDataCleared)
        assertTrue(controller.get().isFinishing)
    }

    /** A first run (the splash creates the app-open manager) that reaches home; then the app goes to the back. */
    private fun firstRunAtHomeInTheBack(): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, MainActivity> {
        // Resetting this static flag lets the splash create the app-open manager again, even if an
        // earlier test already did.
        AppOpenManager.isInitialized = false
        Device.mountStorage()
        Device.returningUser()
        // Removing first_time and marking consent done lets launch pass straight through the
        // splash to home.
        RuntimeEnvironment.getApplication().let { it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE) }
            .edit().remove("first_time").putBoolean("is_consent_done", true).commit()
        val controller = Device.launch()
        Device.passSplash()
        // pause then stop puts the app in the background, the state that coming back starts from.
        controller.pause().stop()
        // Clears the log so that only lines written on return are counted.
        ShadowLog.clear()
        return controller to controller.get()
    }

    /**
     * The tag has to match exactly, including the trailing colon and space.
     */
    private fun appOpenLogs() = ShadowLog.getLogsForTag("AppOpenAd : ").map { it.msg }

    @Test
    fun comingBackAsksForAnAppOpenAdAndHomeStaysWhenNoneComes() {
        val (controller, activity) = firstRunAtHomeInTheBack()
        controller.start().resume()
        idle()
        // A failed ad load is logged, and home stays in front.
        assertTrue(appOpenLogs().any { it.startsWith("onAdFailedToLoad") })
        assertTrue(Device.screen(activity) is HomeFragment)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aPremiumUserComingBackIsNotAskedForAnAppOpenAd() {
        val (controller, activity) = firstRunAtHomeInTheBack()
        activity.billingManager.onPurchasesUpdated(ok, mutableListOf(purchase(acknowledged = true)))
        controller.start().resume()
        idle()
        // Exactly one log line, and it is the skip message, so no ad load was attempted.
        assertEquals(listOf("onStart: appOpenAd fail call"), appOpenLogs())
        assertTrue(Device.screen(activity) is HomeFragment)
        activity.billingManager.callback(false)
    }
}
