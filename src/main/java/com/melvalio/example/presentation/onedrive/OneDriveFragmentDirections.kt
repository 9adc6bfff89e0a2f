/*
 * Gives the navigation action from the OneDrive screen to the copy/move graph; the private
 * constructor leaves the companion function as the only way in.
 */
package com.melvalio.example.presentation.onedrive

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.filemanager.managefile.fileexplorer.fileextractor.R

/** The actions that leave the OneDrive screen, by name. */
class OneDriveFragmentDirections private constructor() {
    companion object {
        fun actionOneDriveFragmentToCopyNavGraph(): NavDirections =
            ActionOnlyNavDirections(R.id.action_oneDriveFragment_to_copy_nav_graph)
    }
}
