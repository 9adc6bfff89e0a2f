/*
 * Activity callback that closes the fragment's copy dialog, if one exists, and ignores the
 * activity it is given.
 */
package app.drive

import android.app.Activity
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment

class DismissDialogAction(
    val fragment: GoogleDriveFragment
) : (Activity) -> Unit {

    override fun invoke(it: Activity) {
        // Dismissal is allowed even after the activity state is saved.
        fragment.copyFileDialog?.dismissAllowingStateLoss()
    }

}
