/*
 * Bundles several unrelated one-shot actions behind a single Runnable. The integer tag [a] picks a
 * branch in run, and [b] is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException only when run is called. Tags 3 and 4 report a failed add to the safe folder
 * and clear the fragment's job.
 */
package com.applovin.impl.adview.activity.listeners

import app.activity.AppUtils
import app.activity.withActivity
import app.images.actions.DismissCopyDialogOnActivityLambda
import app.sdcard.DismissAndResetLambda
import app.sdcard.InitViewModelLambda
import com.appsflyer.internal.AFd1fSDK
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import recent.callbacks.SafeFolderFailedLambda

// Runs the action selected by [a] on the target object [b].
class v_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        // Any tag outside 0 to 4 falls to else, which casts [b] to SdCardFragment and runs
        // DismissAndResetLambda before InitViewModelLambda.
        when (a) {
            0 -> { f_2.o(b as f_2) }
            1 -> { com.applovin.impl.mediation.d.e_2.l(b as com.applovin.impl.mediation.d.e_2) }
            2 -> { AFd1fSDK.c(b as AFd1fSDK) }
            // The toast is skipped when context is null, after detach, but the dialog handler and
            // the job reset still run. Setting job to null after calling a(null) leaves no
            // reference for a later check.
            3 -> { val t = b as ImagesFragment; val c = t.context; if (c != null) { val m = t.getString(R.string.failed_to_add_in_safe_folder); AppUtils.showToastMessage(c, m) }; t.withActivity(DismissCopyDialogOnActivityLambda(t)); t.job?.a(null); t.job = null }
            // Same steps as tag 3, but here the job is cleared before the toast.
            4 -> { val t = b as RecentFragment; t.withActivity(SafeFolderFailedLambda(t)); t.job?.a(null); t.job = null; val c2 = t.context; if (c2 != null) { val m2 = t.getString(R.string.failed_to_add_in_safe_folder); AppUtils.showToastMessage(c2, m2) } }
            else -> { val t = b as SdCardFragment; t.withActivity(DismissAndResetLambda(t)); t.withActivity(InitViewModelLambda(t)) }
        }
    }
}
