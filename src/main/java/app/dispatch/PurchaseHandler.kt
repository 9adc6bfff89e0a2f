/*
 * Acknowledges queried purchases through the BillingManager's client, and doubles as a listener
 * event and a session task whose behaviour depends on kind. Each purchase gets its own
 * ForwardingCallback2. Each early failure logs an event on the client and passes the failing
 * BillingResult to that listener. When the acknowledge call is scheduled, its outcome arrives
 * later through AcknowledgeCall or AcknowledgeTimeout.
 */
package app.dispatch

import android.text.TextUtils
import billing.AcknowledgeCall
import billing.AcknowledgeParams
import billing.AcknowledgeTimeout
import billing.BillingLogger
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzb
import listeners.BillingManager
import org.json.JSONObject
import session.LibrarySessionImpl
import session.Session
import session.SessionImpl
import session.SessionStub
import tasks.ListenerRegistry

class PurchaseHandler(val target: Any?, val kind: Int) :
    ListenerRegistry.Event, SessionStub.SessionTask, com.applovin.exoplayer2.l.p_2.a_2 {

    // Acknowledges every purchased item of the queried list.
    fun onPurchasesQueried(billingResult: BillingResult, purchaseList: List<*>?) {
        val manager = target as BillingManager
        // A non-OK code or a null list counts as a billing error. An OK code with an empty list
        // does nothing.
        if (billingResult.responseCode == 0 && purchaseList != null) {
            for (pr in purchaseList as List<Purchase>) {
                // Purchases whose purchaseState is 4 are skipped. A missing field defaults to 1,
                // so such a purchase is still acknowledged.
                if (pr.c.optInt("purchaseState", 1) == 4) continue
                val json: JSONObject = pr.c
                // The token comes from "token", falling back to "purchaseToken". If both are
                // absent, optString yields an empty string, which the isEmpty check below catches.
                val token: String = json.optString("token", json.optString("purchaseToken"))
                    ?: throw IllegalArgumentException("Purchase token must be set")
                val params = AcknowledgeParams()
                params.purchaseToken = token
                val listener = ForwardingCallback2(manager)
                val client = manager.client
                // The checks run in order: client not ready, empty token, feature unsupported. The
                // first that applies reports its result and skips the acknowledge call.
                if (!client.isReady()) {
                    val result = com.android.billingclient.api.b_2.j
                    client.logEvent(BillingLogger.create(2, 3, result))
                    listener.onBillingSetupResult(result)
                } else if (TextUtils.isEmpty(params.purchaseToken)) {
                    zzb.zzk("BillingClient", "Please provide a valid purchase token.")
                    val result = com.android.billingclient.api.b_2.g
                    client.logEvent(BillingLogger.create(26, 3, result))
                    listener.onBillingSetupResult(result)
                } else if (!client.featureSupported) {
                    val result = com.android.billingclient.api.b_2.b
                    client.logEvent(BillingLogger.create(27, 3, result))
                    listener.onBillingSetupResult(result)
                } else if (client.executeAsync(
                        AcknowledgeCall(client, params, listener),
                        30000L,
                        AcknowledgeTimeout(client, listener),
                        client.mainHandler()
                    ) == null
                ) {
                    val result = client.connectionResult()
                    client.logEvent(BillingLogger.create(25, 3, result))
                    listener.onBillingSetupResult(result)
                }
            }
        } else {
            manager.stateListener.onBillingError()
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            // kind 0 passes the snapshot's playbackState to the listener. Every other kind goes to
            // the applovin dispatch.
            0 -> {
                val snapshot = target as PlaybackSnapshot
                (listener as androidx.media3.common.q_2.c_2).E(snapshot.playbackState)
            }
            else -> com.applovin.exoplayer2.a.a_2.J(
                target as com.applovin.exoplayer2.a.b_2.a_2,
                listener as com.applovin.exoplayer2.a.b_2
            )
        }
    }

    override fun handleUnsupported(source: SessionImpl?, originalSource: Session.ControllerInfo?, sequence: Int): Any? {
        source as LibrarySessionImpl
        throw NullPointerException()
    }
}
