/*
 * Signs the user out of Google from the overflow menu: it closes the popup, builds sign-in options
 * matching the default sign-in with email, and hands completion to SignOutCompleteListener.
 */
package app.drive

import android.view.View
import android.widget.PopupWindow
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class SignOutClickListener(
    private val popupWindow: PopupWindow?,
    private val fragment: GoogleDriveFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.apply {
            popupWindow?.dismiss()
            val gso =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build()
            // requireContext throws if the fragment is no longer attached.
            val googleSignInClient = GoogleSignIn.getClient(
                this
                    .requireContext(), gso
            )
            googleSignInClient.signOut().addOnCompleteListener(SignOutCompleteListener(this))
        }

    }
}
