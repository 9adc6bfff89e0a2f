/*
 * Does nothing; AppOpenFullScreenCallback passes its shared INSTANCE to fetchAd.
 */
package app.ads

class DismissNoOp : () -> Unit {
    override fun invoke() {
        // no-op
    }

    companion object {
        val INSTANCE = DismissNoOp()
    }
}
