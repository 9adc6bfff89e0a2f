/*
 * Builds an activity callback that dismisses the copy dialog, allowing state loss, then deletes
 * the file if it exists.
 */
package app.drive

import android.app.Activity
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import java.io.File

fun GoogleDriveFragment.deleteSharedFile(file: File): (Activity) -> Unit = {
    copyFileDialog?.dismissAllowingStateLoss()
    if (file.exists()) {
        file.delete()
    }
}
