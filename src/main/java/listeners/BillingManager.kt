package listeners

/** The one-time premium purchase: its result goes to [callback] and [stateListener]. */
class BillingManager {

    var callback: (Boolean) -> Unit = {}

    lateinit var stateListener: StateListener

    interface StateListener {
        fun onBillingError()
        fun onPurchaseComplete()
    }
}
