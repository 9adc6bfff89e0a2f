package app.coroutines

import app.continuation.Continuation
import aj.EmptyCoroutineContext
import app.continuationimpl.ContinuationImpl
import app.continuationimpl.SuspendFunction2

/**
 * Creates a continuation that runs this block with [receiver] and reports to [completion],
 * without going through the context's interceptor.
 */
fun Function2<Any?, Continuation<Any?>, Any?>.createCoroutineUnintercepted(
    receiver: Any?,
    completion: Continuation<Any?>
): Continuation<*> {
    // Suspend lambdas build their own continuation, so no wrapper is needed.
    return if (this is SuspendFunction2) {
        create(receiver, completion)
    } else {
        val context = completion.context
        // An empty context needs no context-carrying base; any other context is kept by
        // BlockScopeCoroutine.
        if (context == EmptyCoroutineContext) {
            BlockCoroutine(receiver, completion, this)
        } else {
            BlockScopeCoroutine(completion, context, this, receiver)
        }
    }
}

/**
 * Only ContinuationImpl can be intercepted; other continuations are returned unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
