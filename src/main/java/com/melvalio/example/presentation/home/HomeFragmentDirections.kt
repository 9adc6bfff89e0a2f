/*
 * Wraps each navigation action that leaves the home destination in an ActionOnlyNavDirections, so
 * callers get NavDirections with no arguments for NavController.navigate. The private constructor
 * leaves the companion's factory functions as the only way in.
 */
package com.melvalio.example.presentation.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.filemanager.managefile.fileexplorer.fileextractor.R

/** The actions that leave home, by name. */
class HomeFragmentDirections private constructor() {
    /**
     * Each call builds a new directions object that carries only the action id from R.
     */
    companion object {
        fun actionHomeFragmentToMediaFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_mediaFragment)

        fun actionHomeFragmentToSdCardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_sdCardFragment)

        fun actionHomeFragmentToImagesFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_imagesFragment2)

        fun actionHomeFragmentToTrashFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_trashFragment)

        fun actionHomeFragmentToFTPServerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_FTPServerFragment)
    }
}
