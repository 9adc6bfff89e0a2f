/*
 * Shows the no_space string as a toast only while the fragment has an activity; Fragment.activity
 * is null once the fragment is detached, and then nothing is shown.
 */
package com.melvalio.example.presentation.sdcard

import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.ToastUtils

class NoSpaceToastCoroutine(private val sdCardFragment: SdCardFragment) {

    suspend operator fun invoke() {
        val activity = sdCardFragment.activity
        if (activity != null) {
            ToastUtils.showToast(
                activity,
                0,
                sdCardFragment.getString(R.string.no_space)
            )
        }
    }
}
