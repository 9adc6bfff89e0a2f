/*
 * Responds to a dialog button in one of two ways. With no stored account, it starts interactive
 * sign-in: it builds options requesting email and the Drive scope and launches the client's
 * sign-in intent through the fragment's launcher. With an account, it checks that the Drive and
 * profile scopes are granted and navigates to the Drive screen only when they are.
 */
package app.fragment.callbacks

import android.content.DialogInterface
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.ActionOnlyNavDirections
import com.melvalio.example.presentation.copymove.cloud.CopyMoveCloudFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope

class GoogleSignInDialogListener(val fragment: CopyMoveCloudFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val account: GoogleSignInAccount? = fragment.account
        if (account == null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(Scope("https://www.googleapis.com/auth/drive"))
                .build()
            val mGoogleSignInClient = GoogleSignIn.getClient(fragment.requireContext(), gso)
            val int: ActivityResultLauncher<Intent>? = fragment.signInLauncher
            // If signInLauncher is null, the click does nothing.
            if (int != null) {
                int.launch(mGoogleSignInClient.getSignInIntent())
            }
        } else {
            var ok = false
            try {
                // The scope check uses GoogleSignIn's last signed-in account, not
                // fragment.account, even though fragment.account decided this branch.
                ok = if (!GoogleSignIn.hasPermissions(
                        GoogleSignIn.getLastSignedInAccount(
                            fragment.requireContext()
                        ),
                        Scope("https://www.googleapis.com/auth/drive"),
                        Scope("profile")
                    )
                ) {
                    // Missing scopes trigger a permission request with request code 111 on the
                    // fragment. ok stays false, so this click does not navigate.
                    GoogleSignIn.requestPermissions(
                        fragment,
                        111, GoogleSignIn.getLastSignedInAccount(fragment.requireContext()),
                        Scope("https://www.googleapis.com/auth/drive"),
                        Scope("profile")
                    )
                    false
                } else {
                    true
                }
            } catch (e: Exception) {
                // Any exception from the check or the request is only printed, and ok keeps its
                // false default.
                e.printStackTrace()
            }
            // Navigation happens only when every requested scope was already granted.
            if (ok) {
                fragment.navigate(
                    ActionOnlyNavDirections(R.id.action_copyMoveCloudFragment_to_googleDriveFragment2)
                )
            }
        }
    }
}
