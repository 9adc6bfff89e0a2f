package com.melvalio.example.presentation.sdcard

import activity.navigateToDestination
import activity.withActivity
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
                // In pick mode, if navigating to the copy/move screen reports success, home is
                // opened next. Otherwise, and outside pick mode, the fragment goes back.
                if (isNavigated) {
                    sdCardFragment.navigateToId(destinationId = R.id.homeFragment)
                } else {
                    sdCardFragment.goBack()
                }
            } else {
                sdCardFragment.goBack()
            }
        }
    }
}
