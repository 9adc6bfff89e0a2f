/*
 * Runnable that runs one of five actions on [b], chosen by [a]. Tag 2 calls c(2) on the result of
 * o1.a_2.a, and tag 3 reports a failed delete in a DalriRelFragment and clears its job. Any other
 * tag passes an Activity to FileCacheHelper.hideKeyboard.
 */
package com.applovin.impl.adview.activity.listeners

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.activity.AppUtils
import app.activity.withActivity
import app.dalrirel.DismissDialogLambda
import com.applovin.impl.sdk.j
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import utils.FileCacheHelper

// Runs the action selected by [a] on the target object [b].
class z_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> { g_2.j(b as g_2) }
            1 -> { j.j(b as j) }
            2 -> { val act = b as FragmentActivity; o1.a_2.a(act).c(2) }
            // Only the toast depends on a non-null context.
            3 -> { val t = b as DalriRelFragment; t.withActivity(DismissDialogLambda(t)); t.job?.a(null); t.job = null; val c = t.context; if (c != null) { val m = t.getString(R.string.failed_to_delete); AppUtils.showToastMessage(c, m) } }
            else -> { val act = b as Activity; FileCacheHelper.hideKeyboard(act) }
        }
    }
}
