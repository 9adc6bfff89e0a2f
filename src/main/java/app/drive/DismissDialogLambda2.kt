/*
 * Ignores the given activity and dismisses the fragment's copy dialog when one is set.
 */
package app.drive

import android.app.Activity
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment

class DismissDialogLambda2(private val fragment: GoogleDriveFragment) :
    Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        fragment.copyDialog?.dismiss()
    }
}
