package com.melvalio.example.presentation.sdcard

import app.activity.navigateToDestination
import app.activity.withActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Completion handler that leaves the SD card screen once the operation ends.
 */
class SdCardBooleanCallback(private val sdCardFragment: SdCardFragment) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        sdCardFragment.withActivity {
            if (sdCardFragment.isPickMode) {
                val isNavigated =
                    sdCardFragment.navigateToDestination(R.id.copyMoveFragment)
                // In pick mode, if navigating to the copy/move screen reports success, the back stack is
                // popped to home. Otherwise, and outside pick mode, the fragment goes back.
                if (isNavigated) {
                    sdCardFragment.popBackStackTo(destinationId = R.id.homeFragment)
                } else {
                    sdCardFragment.goBack()
                }
            } else {
                sdCardFragment.goBack()
            }
        }
    }
}
