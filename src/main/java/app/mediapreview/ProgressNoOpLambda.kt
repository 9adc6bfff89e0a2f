/*
 * Progress callback that ignores both values; one shared instance serves every caller.
 */
package app.mediapreview

object ProgressNoOpLambda : (Number, Number) -> Unit {

    override fun invoke(p0: Number, p1: Number) = Unit
}
