/*
 * Runnable that casts b by a and runs one action. The fragment branches either report a failed
 * safe-folder add or end a Google Drive refresh.
 */
package com.applovin.impl.adview.activity.b

import android.util.Log
import app.utils.showToastMessage
import app.activity.withActivity
import app.binding.GoogleDriveBinding
import app.documents.handlers.SafeFolderFailedCallback
import com.appsflyer.internal.AFd1fSDK
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class s_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> f_2.r(b as f_2)
            1 -> AFd1fSDK.a(b as AFd1fSDK)
            // The failure path shows the toast, passes the callback, then cancels the clipboard
            // job and nulls the field so it no longer refers to the job.
            2 -> with(b as DocumentsFragment) {
                context?.showToastMessage(getString(R.string.failed_to_add_in_safe_folder))
                withActivity(SafeFolderFailedCallback(this))
                jobClipboard?.cancel(null)
                jobClipboard = null
            }

            else -> with(b as GoogleDriveFragment) {
                // The swipe spinner is stopped only while the binding exists, since a null binding
                // skips it.
                Log.d(TAGS, "populateData: setLoadingFinish")
                (binding as GoogleDriveBinding?)?.swipeRefresh?.isRefreshing = false
            }
        }
    }
}
