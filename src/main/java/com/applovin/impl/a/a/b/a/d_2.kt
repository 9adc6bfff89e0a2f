/*
 * Runs one action chosen by the integer a on the object b, casting b to the type that action
 * needs. Each a value must be paired with a b of that type, or the cast throws ClassCastException.
 */
package com.applovin.impl.a.a.b.a

import app.utils.showToastMessage
import app.activity.withActivity
import app.internalstorage.callbacks.DismissDialogCallback
import com.applovin.impl.sdk.utils.t_2
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.wxiwei.office.ss.control.SSControl

class d_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> with(b as b_2) { notifyDataSetChanged() }
            1 -> t_2.f(b as t_2.a_2)
            // If the fragment is detached, context is null, so the toast is skipped, but the
            // dialog callback is still passed to withActivity.
            2 -> with(b as InternalStorageFragment) {
                withActivity(DismissDialogCallback(this))
                context?.showToastMessage(getString(R.string.failed_to_delete))
            }

            else -> SSControl.f(b as SSControl)
        }
    }
}
