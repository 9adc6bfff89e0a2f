package app.drive

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment

/** Google sign-out done: the Drive screen closes, back to the cloud hub, which shows the account signed out. */
class SignOutCompleteListener(private val fragment: GoogleDriveFragment) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        fragment.driveHelper = null
        if (fragment.isAdded) fragment.navigateBack()
    }
}
