/*
 * Builds the navigation action from the lock screen to the safe folder; the private constructor
 * leaves the companion's factory as the only way to get it.
 */
package com.melvalio.example.presentation.lockscreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.filemanager.managefile.fileexplorer.fileextractor.R

/** The actions that leave the lock screen, by name. */
class LockScreenFragmentDirections private constructor() {
    companion object {
        fun actionLockScreenFragmentToSafeFolderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_lockScreenFragment_to_safeFolderFragment)
    }
}
