/*
 * Ignores the Throwable it is called with, cancels the Android CancellationSignal, then calls
 * a(null) on the job field.
 */
package app.data.room

import android.os.CancellationSignal
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import sj.b2_2
import sj.l1_2

class CancelOnCompleteLambda(@JvmField val signal: CancellationSignal, job: b2_2) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    @JvmField
    val job: l1_2 = job

    override fun invoke(p1: Throwable?) {
        signal.cancel()
        job.a(null)
    }
}
