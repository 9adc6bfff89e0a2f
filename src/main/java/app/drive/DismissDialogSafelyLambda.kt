package app.drive

import android.app.Activity
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment

/**
 * Exposes an activity callback that closes the copy dialog through dismissAllowingStateLoss,
 * tolerating already-saved state.
 */
val GoogleDriveFragment.dismissDialogSafely: (Activity) -> Unit
    get() = {
        copyFileDialog?.dismissAllowingStateLoss()
    }
