/*
 * Invoking it has no effect; the companion exposes one reusable INSTANCE.
 */
package app.ads

class EmptyUnitCallbackB : () -> Unit {
    override fun invoke() {
        // no-op
    }

    companion object {
        val INSTANCE = EmptyUnitCallbackB()
    }
}
