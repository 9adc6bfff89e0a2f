/*
 * Callback run after the zip/apk work. It logs the call, then schedules u_2(f, 6) on the current
 * thread's looper.
 */
package app.dalrirel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.applovin.impl.adview.activity.listeners.u_2
import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class PostExecuteLambda(private val f: DalriRelFragment) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        Log.d("zip/apk", "onPostExecute: call")
        // Runs 500 ms later. It throws if the calling thread has no Looper.
        Handler(Looper.myLooper()!!).postDelayed(u_2(f, 6), 500)
    }
}
