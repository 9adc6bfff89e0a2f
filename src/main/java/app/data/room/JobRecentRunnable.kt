/*
 * Runs one of five actions when posted, picked by kind. These are a query host step, a b_2 call
 * with a string, an error toast from an internal storage fragment, binding a native ad into a
 * RecentFragment, and finishing a scheduled job.
 */
package app.data.room

import android.app.job.JobParameters
import app.utils.ToastUtils
import com.applovin.impl.sdk.a.b_2
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.recent.RecentFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.nativead.NativeAd

class JobRecentRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {

    override fun run() {
        // Kinds 0 to 3 are matched explicitly, and any other value, including negatives, finishes
        // a job.
        when (kind) {
            0 -> {
                val callback = target as QueryHost
                val query = argument as String
                emptyList<Any?>()
                // No query callback is available here, so this always fails.
                throw NullPointerException()
            }

            1 -> b_2.g(target as b_2, argument as String)
            2 -> {
                val fragment = target as InternalStorageFragment
                val exception = argument as Exception
                // When the fragment is detached its context is null, so the exception is dropped
                // without a toast.
                fragment.context?.let { ToastUtils.showError(it, exception) }
            }

            3 -> (target as RecentFragment).bindNativeAd(argument as NativeAd)
            else -> {
                val service = target as JobInfoSchedulerService
                // Passing false to jobFinished tells the JobScheduler not to reschedule this job.
                service.jobFinished(argument as JobParameters, false)
            }
        }
    }
}
