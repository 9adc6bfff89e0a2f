/*
 * When invoked, releases the waiter's value on the outer Semaphore and ignores the throwable.
 */
package app.sync

class ReleaseHandler(
    val outer: Semaphore,
    val waiter: Semaphore.Waiter,
) : Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) { outer.release(waiter.value) }
}
