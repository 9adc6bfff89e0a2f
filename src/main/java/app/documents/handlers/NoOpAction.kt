/*
 * Shared callback that does nothing when invoked, passed where an action is required.
 */
package app.documents.handlers

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
