/*
 * Builds the navigation actions that lead from the copy/move cloud step to the Google Drive,
 * Dropbox and OneDrive screens. Each one is an argument-free NavDirections around a single action
 * id.
 */
package com.melvalio.example.presentation.copymove.cloud

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.filemanager.managefile.fileexplorer.fileextractor.R

/** The actions that leave the copy/move screens' cloud step, by name. */
class CopyMoveCloudFragmentDirections private constructor() {
    /**
     * The private constructor leaves the companion as the only way in, and each call returns a new
     * directions object.
     */
    companion object {
        fun actionCopyMoveCloudFragmentToGoogleDriveFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_copyMoveCloudFragment_to_googleDriveFragment2)

        fun actionCopyMoveCloudFragmentToDropBoxFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_copyMoveCloudFragment_to_dropBoxFragment2)

        fun actionCopyMoveCloudFragmentToOneDriveFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_copyMoveCloudFragment_to_oneDriveFragment2)
    }
}
