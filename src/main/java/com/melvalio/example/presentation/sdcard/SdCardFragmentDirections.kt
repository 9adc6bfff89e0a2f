package com.melvalio.example.presentation.sdcard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.filemanager.managefile.fileexplorer.fileextractor.R

/** The actions that leave the SD card screen, by name. */
class SdCardFragmentDirections private constructor() {
    companion object {
        fun actionSdCardFragmentToCopyNavGraph(): NavDirections =
            ActionOnlyNavDirections(R.id.action_sdCardFragment_to_copy_nav_graph)
    }
}
