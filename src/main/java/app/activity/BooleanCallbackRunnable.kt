package app.activity

/** Hands value to callback when run; UiBooleanCallback posts it to the UI thread. */
class BooleanCallbackRunnable(
    private val callback: (Boolean) -> Unit,
    private val value: Boolean,
) : Runnable {
    override fun run() {
        callback(value)
    }
}
