/*
 * Empty-bodied callback, with a single shared INSTANCE in its companion.
 */
package app.ads

class EmptyUnitCallbackC : () -> Unit {
    override fun invoke() {
        // no-op
    }

    companion object {
        val INSTANCE = EmptyUnitCallbackC()
    }
}
