package drive

import androidx.navigation.ActionOnlyNavDirections
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.melvalio.example.presentation.cloudstorage.CloudStorageFragment

/** A finished Google sign-in on the cloud hub: the hub shows the account signed in and opens its Drive. */
class DriveSignInCallback(val fragment: CloudStorageFragment) : (GoogleSignInAccount) -> Unit {
    override fun invoke(account: GoogleSignInAccount) {
        fragment.binding?.statusText?.text = fragment.getString(R.string.signed_in)
        fragment.navigate(ActionOnlyNavDirections(R.id.action_cloudStorageFragment_to_googleDriveFragment))
    }
}
