/*
 * A shared no-argument callback whose invocation does nothing at all.
 */
package app.media.actions

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
