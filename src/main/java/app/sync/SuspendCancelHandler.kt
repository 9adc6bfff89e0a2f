/*
 * When invoked, releases the stored value on the outer Semaphore and ignores the throwable.
 */
package app.sync

class SuspendCancelHandler(
    val outer: Semaphore,
    val value: Any?,
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        outer.release(value)
    }
}
