/*
 * Wraps a plain two-argument function as a suspend lambda state machine driven by label. The first
 * resume checks the result, then calls block with receiver and this continuation as its
 * completion. The second resume returns the block's finished result, and any further resume
 * throws.
 */
package app.coroutines

import app.continuation.Continuation
import app.continuationimpl.SuspendLambda
import app.result.throwOnFailure

internal class BlockCoroutine(
    val receiver: Any?,
    completion: Continuation<Any?>,
    val block: Function2<Any?, Continuation<Any?>, Any?>
) : SuspendLambda(completion) {

    var label = 0
    override fun invokeSuspend(result: Any): Any? {
        when (label) {
            0 -> {
                // The label is advanced before running the block so that the block's later resume
                // of this continuation lands in state 1.
                label = 1
                throwOnFailure(result)
                return block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                throwOnFailure(result)
                return result
            }
            else -> {
                throw IllegalStateException("This coroutine had already completed")
            }
        }
    }
}
