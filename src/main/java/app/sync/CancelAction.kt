/*
 * When invoked as a handler, cancels the owner continuation and ignores the throwable.
 */
package app.sync

import kotlinx.coroutines.CancellableContinuation

class CancelAction(
    val owner: CancellableContinuation<*>,
) : Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) { owner.cancel() }
}
