/*
 * Shared no-op callback, passed where a () -> Unit is required.
 */
package app.ui.listeners

object EmptyUnitLambda : () -> Unit {
    override fun invoke() {
    }

}
