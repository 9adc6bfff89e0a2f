/*
 * Picks the cloud target of a copy or move. The toolbar title follows MainViewModel.isCopy, and
 * the status text shows whether a Google account is signed in; refresh reads this again. With no
 * account, the Google Drive button shows a disclosure whose Yes button goes to
 * GoogleSignInDialogListener. The sign-in result comes back through signInLauncher to
 * SignInSuccessHandler. Dropbox opens when a credential is stored and otherwise starts the link
 * flow, and dropboxHelper.onResume runs on every resume. OneDrive always navigates.
 */
package com.melvalio.example.presentation.copymove.cloud

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import app.activity.createDialog
import app.binding.WidgetBinding
import app.dispatch.ForwardingCallback2
import app.fragment.callbacks.GoogleSignInDialogListener
import app.fragment.callbacks.SignInSuccessHandler
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import jalmetor.DropboxAppConfig
import jalmetor.DropboxCredentialUtil
import jalmetor.DropboxOAuthHelper
import signin.SignInFailureListener

/**
 * The copy/move screens' cloud step: where the picked local files go in the cloud. Google Drive
 * opens at once for a signed-in account; otherwise the disclosure is shown and, agreed, Google's
 * sign-in runs and its account opens the Drive (googleDriveFragment2, whose paste bar uploads).
 */
@AndroidEntryPoint
class CopyMoveCloudFragment : Hilt_CopyMoveCloudFragment<WidgetBinding>(WidgetBinding::inflate) {

    /**
     * Activity-scoped, so isCopy is the value set when the files were picked.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Read fresh on each access; null while no Google account is signed in.
     */
    val account: GoogleSignInAccount?
        get() = GoogleSignIn.getLastSignedInAccount(requireContext())

    /**
     * Changed only by refresh, so it can lag behind account until refresh runs again.
     */
    var signedIn = false

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is started.
     */
    var signInLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // A cancelled sign-in or a result without data ends in the failure toast instead.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener(ForwardingCallback2(SignInSuccessHandler(this)))
                    .addOnFailureListener(SignInFailureListener())
            } else {
                // Skipped when the fragment has no context.
                context?.let { ToastUtils.show(it, 0, getString(R.string.failed_to_login)) }
            }
        }

    override fun WidgetBinding.onBindingReady() {
        cloudToolbar.setTitle(if (mainViewModel.isCopy) R.string.copy_to else R.string.move_to)
        // Sets the status text each time a binding is ready.
        refresh()
    }

    override fun WidgetBinding.onViewBound() {
        cloudToolbar.setNavigationOnClickListener { navigateBack() }
        btnGoogleDrive.setOnClickListener {
            // With no account the user must agree to the disclosure first; a signed-in account
            // goes straight to googleDriveFragment2.
            if (account == null) {
                createDialog().setTitle(R.string.file_manager_disclosure)
                    .setMessage(R.string.drive_disclosure_message)
                    .setPositiveButton(R.string.yes, GoogleSignInDialogListener(this@CopyMoveCloudFragment))
                    .setNegativeButton(R.string.no, null)
                    .show()
            } else {
                navigate(CopyMoveCloudFragmentDirections.actionCopyMoveCloudFragmentToGoogleDriveFragment2())
            }
        }
        btnDropBox.setOnClickListener {
            // Without a stored credential the link flow starts and this screen stays open.
            if (isDropboxLoggedIn) navigate(CopyMoveCloudFragmentDirections.actionCopyMoveCloudFragmentToDropBoxFragment2())
            else dropboxHelper.startLink(requireContext())
        }
        btnOneDrive.setOnClickListener { navigate(CopyMoveCloudFragmentDirections.actionCopyMoveCloudFragmentToOneDriveFragment2()) }
    }

    /** Dropbox as the target: a linked account opens its folders (dropBoxFragment2), else the link flow starts. */
    val dropboxHelper by lazy { DropboxOAuthHelper(DropboxCredentialUtil(requireContext()), DropboxAppConfig(requireContext())) }

    /**
     * Linked means a non-null value is stored under "credential"; this is read again on every
     * access.
     */
    val isDropboxLoggedIn: Boolean
        get() = DropboxCredentialUtil(requireContext()).prefs.getString("credential", null) != null

    override fun onResume() {
        super.onResume()
        dropboxHelper.onResume()
    }

    /** Shows whether a Google account is signed in. */
    fun refresh() {
        // Caches the account check in signedIn and updates the text only while a binding exists.
        signedIn = account != null
        binding?.statusText?.text = getString(if (signedIn) R.string.signed_in else R.string.not_signed_in)
    }
}
