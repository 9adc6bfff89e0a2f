package app.drive

import android.app.Activity
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment

/**
 * Exposes an activity callback that dismisses the fragment's copy dialog, when one exists.
 */
val GoogleDriveFragment.dismissDialogOnError: (Activity) -> Unit
    get() = {
        copyFileDialog?.dismiss()
    }
