/*
 * Runnable that casts b by the selector a and runs one action. Two branches show error toasts from
 * a fragment, and the rest call static or instance helpers on b.
 */
package com.applovin.impl.adview.activity.b

import app.utils.showToastMessage
import app.utils.showTopErrorToast
import com.appsflyer.internal.AFe1ySDK
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.search.SearchFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.wxiwei.office.wp.control.Word

class n_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> e_2.o(b as e_2)
            1 -> (b as AFe1ySDK).AFInAppEventParameterName()
            2 -> with(b as GoogleDriveFragment) {
                // activity is null when the fragment is detached, and then no toast is shown.
                activity?.showTopErrorToast(0, getString(R.string.why_upgrade_no_internet_access))
            }

            3 -> with(b as SearchFragment) {
                // The toast is skipped when context is null.
                context?.showToastMessage(getString(R.string.failed_to_delete))
            }

            else -> Word.e(b as Word)
        }
    }
}
