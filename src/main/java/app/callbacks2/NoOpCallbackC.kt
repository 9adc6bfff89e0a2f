package app.callbacks2

// Object-singleton no-op callbacks.
object NoOpCallbackC : Function0<Unit> {
    /**
     * Empty body, so invoking it any number of times has no effect.
     */
    override fun invoke() {}
}
