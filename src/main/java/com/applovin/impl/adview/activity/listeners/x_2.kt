/*
 * Runnable that dispatches on the tag [a] to one of four actions on [b], casting [b] to the type
 * each branch needs. Tag 1 reports a failed delete from an AudiosFragment. Tag 2 reports a
 * successful OneDrive delete and tears down the fragment's animation. Every other tag calls c(3)
 * on whatever o1.a_2.a returns for a FragmentActivity.
 */
package com.applovin.impl.adview.activity.listeners

import androidx.fragment.app.FragmentActivity
import app.activity.AppUtils
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.ui.listeners.DismissDialogCallback
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.ToastUtils

// Runs the action selected by [a] on the target object [b].
class x_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> { g_2.o(b as g_2) }
            1 -> { val t = b as AudiosFragment; t.withActivity(DismissDialogCallback(t)); t.job?.a(null); t.job = null; val c = t.context; if (c != null) { val m = t.getString(R.string.failed_to_delete); AppUtils.showToastMessage(c, m) } }
            // The toast needs a non-null activity, so it is skipped after detach. The animation is
            // still destroyed and nulled, and a null animation skips destroy.
            2 -> { val t = b as OneDriveFragment; t.loadingDialog.dismiss(); val act = t.activity; if (act != null) { val m = t.getString(R.string.delete_successfully); ToastUtils.showMessage(act, 0, m) }; t.animation?.let { it.destroy() }; t.animation = null }
            else -> { val act = b as FragmentActivity; o1.a_2.a(act).c(3) }
        }
    }
}
