/*
 * Does nothing when invoked; AppOpenFullScreenCallback passes its INSTANCE to fetchAd.
 */
package app.ads

class ShowNoOp : () -> Unit {
    override fun invoke() {
        // no-op
    }

    companion object {
        val INSTANCE = ShowNoOp()
    }
}
