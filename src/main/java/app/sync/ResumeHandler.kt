/*
 * When invoked, stores the waiter's value into outer through Semaphore.updater, then releases that
 * value.
 */
package app.sync

class ResumeHandler(
    val outer: Semaphore,
    val waiter: Semaphore.Waiter,
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        Semaphore.updater.set(outer, waiter.value)
        outer.release(waiter.value)
    }
}
