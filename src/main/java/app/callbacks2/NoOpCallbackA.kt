package app.callbacks2

// Object-singleton no-op callbacks.
object NoOpCallbackA : Function0<Unit> {
    /**
     * Does nothing, for any place that needs a non-null zero-argument callback.
     */
    override fun invoke() {}
}
