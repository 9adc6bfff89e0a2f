/*
 * A callback that does nothing; the shared instance means callers need not build a new one.
 */
package recent.callbacks

class NoOpCallback() : Function0<Unit> {

    companion object {
        val instance = NoOpCallback()
    }

    override fun invoke() {}
}
