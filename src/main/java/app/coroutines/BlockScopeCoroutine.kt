/*
 * Does the same as the suspend-lambda wrapper but extends ContinuationImpl with an explicit
 * context, so the block sees the completion's context. Label 0 runs block with receiver and this
 * continuation. Label 1 returns the block's result after throwOnFailure. Anything later throws
 * IllegalStateException.
 */
package app.coroutines

import app.continuation.Continuation
import app.continuationimpl.ContinuationImpl
import app.result.throwOnFailure
import kotlin.coroutines.CoroutineContext

internal class BlockScopeCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: Function2<Any?, Continuation<Any?>, Any?>,
    val receiver: Any?
) : ContinuationImpl(completion, context) {

    var label = 0
    override fun invokeSuspend(result: Any): Any? {
        when (label) {
            0 -> {
                label = 1
                throwOnFailure(result)
                return block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                // A failed result from the block is rethrown here rather than returned as a value.
                throwOnFailure(result)
                return result
            }
            else -> {
                throw IllegalStateException("This coroutine had already completed")
            }
        }
    }
}
