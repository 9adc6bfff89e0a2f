/*
 * A no-argument callback that does nothing when invoked, used where a completion callback is
 * required.
 */
package app.mediapreview

object EmptyUnitLambda : () -> Unit {
    override fun invoke() {
        // Intentionally empty.
    }
}
