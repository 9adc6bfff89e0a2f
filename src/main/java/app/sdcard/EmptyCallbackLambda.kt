package app.sdcard

/**
 * Shared no-op for callers that require a callback.
 */
object EmptyCallbackLambda : () -> Unit {
    override fun invoke() {
        // intentionally does nothing
    }
}
