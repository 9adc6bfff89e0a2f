/*
 * Holds the interstitial reference that ViewerAdCallback clears, a precondition helper and a
 * factory for a small fixed-size thread pool.
 */
package app.ads

import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min

object AdSupport {
    var currentInterstitial: InterstitialAd? = null

    /**
     * Throws IllegalStateException, with errorMessage formatted by String.format using args, when
     * flag is false.
     */
    inline fun checkState(flag: Boolean, errorMessage: String, vararg args: Any?) {
        if (!flag) {
            throw IllegalStateException(String.format(errorMessage, *args))
        }
    }

    fun createExecutor(useSingleThread: Boolean): ExecutorService {
        // WorkManager's default thread factory: threads named WM.task-N or androidx.work-N.
        val threads = AtomicInteger(0)
        val prefix = if (useSingleThread) "WM.task-" else "androidx.work-"
        val factory = ThreadFactory { Thread(it, prefix + threads.incrementAndGet()) }
        val processors = Runtime.getRuntime().availableProcessors()
        // Clamps the pool to 2..4 threads: eight processors give min(7, 4) = 4, while two give
        // min(1, 4) = 1, raised to 2. Only the thread name prefix depends on useSingleThread.
        val coreSize = max(2, min(processors - 1, 4))

        val executor = Executors.newFixedThreadPool(coreSize, factory)
        return executor
    }

}
