package app.callbacks2

// Object-singleton no-op callbacks.
object NoOpCallbackB : Function0<Unit> {
    /**
     * Intentionally empty, and usable wherever a non-null Function0 is expected.
     */
    override fun invoke() {}
}
