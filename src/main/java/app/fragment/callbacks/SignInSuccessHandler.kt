/*
 * Runs after a successful sign-in. It builds an OAuth2 credential for the Drive scope, selects the
 * signed-in account on it, then navigates from the copy/move cloud screen to the Drive screen.
 */
package app.fragment.callbacks

import androidx.navigation.ActionOnlyNavDirections
import com.melvalio.example.presentation.copymove.cloud.CopyMoveCloudFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential

class SignInSuccessHandler(val fragment: CopyMoveCloudFragment) :
  (GoogleSignInAccount) -> Unit {
  public override fun invoke(account: GoogleSignInAccount) {
    // The credential is built and discarded; nothing here keeps a reference to it.
    GoogleAccountCredential.usingOAuth2(
      fragment.requireContext(),
      setOf("https://www.googleapis.com/auth/drive")
    ).setSelectedAccount(account.getAccount())
    fragment.navigate(
      ActionOnlyNavDirections(R.id.action_copyMoveCloudFragment_to_googleDriveFragment2)
    )
  }
}
