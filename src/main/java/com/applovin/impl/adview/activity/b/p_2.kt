/*
 * Runnable that casts b according to a and performs one call on it. A wrong pairing throws
 * ClassCastException.
 */
package com.applovin.impl.adview.activity.b

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import app.ads.getActivityResultLauncher
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1nSDK
import com.wxiwei.office.wp.control.Word

class p_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> e_2.j(b as e_2)
            // commit() writes synchronously on the thread running this, and its Boolean result is
            // discarded.
            1 -> (b as SharedPreferences.Editor).commit()
            2 -> AFb1vSDK.e(b as AFd1nSDK)
            3 -> (b as FragmentActivity).getActivityResultLauncher().showInterAd(7)
            else -> Word.d(b as Word)
        }
    }
}
