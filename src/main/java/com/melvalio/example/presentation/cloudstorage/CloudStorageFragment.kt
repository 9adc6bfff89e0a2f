package com.melvalio.example.presentation.cloudstorage

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.ActionOnlyNavDirections
import app.binding.WidgetBinding
import app.dispatch.ForwardingCallback2
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import dagger.hilt.android.AndroidEntryPoint
import drive.DriveSignInCallback
import jalmetor.DropboxAppConfig
import jalmetor.DropboxCredentialUtil
import jalmetor.DropboxOAuthHelper
import signin.SignInFailureListener

/**
 * The cloud hub (home's cloud button): Google Drive, Dropbox and OneDrive. Google Drive opens at
 * once for a signed-in account; otherwise Google's sign-in runs first and its account opens it.
 */
@AndroidEntryPoint
class CloudStorageFragment : Hilt_CloudStorageFragment<WidgetBinding>(WidgetBinding::inflate) {

    /** Google's sign-in screen; a signed-in answer opens the Drive, any other one shows a toast. */
    val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(ForwardingCallback2(DriveSignInCallback(this)))
                .addOnFailureListener(SignInFailureListener())
        } else {
            context?.let { ToastUtils.show(it, 0, getString(R.string.failed_to_login)) }
        }
    }

    override fun WidgetBinding.onBindingReady() {
        val signedIn = GoogleSignIn.getLastSignedInAccount(requireContext()) != null
        statusText.text = getString(if (signedIn) R.string.signed_in else R.string.not_signed_in)
    }

    override fun WidgetBinding.onViewBound() {
        cloudToolbar.setNavigationOnClickListener { navigateBack() }
        btnGoogleDrive.setOnClickListener { openGoogleDrive() }
        btnDropBox.setOnClickListener {
            if (isDropboxLoggedIn) navigate(ActionOnlyNavDirections(R.id.action_cloudStorageFragment_to_dropBoxFragment))
            else dropboxHelper.startLink(requireContext())
        }
        btnOneDrive.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.action_cloudStorageFragment_to_oneDriveFragment)) }
    }

    /** The Dropbox link flow; its result is read on the next resume. */
    val dropboxHelper by lazy { DropboxOAuthHelper(DropboxCredentialUtil(requireContext()), DropboxAppConfig(requireContext())) }

    val isDropboxLoggedIn: Boolean
        get() = DropboxCredentialUtil(requireContext()).prefs.getString("credential", null) != null

    override fun onResume() {
        super.onResume()
        dropboxHelper.onResume()
    }

    /** Opens the signed-in account's Drive, or asks Google's sign-in for one with the Drive scope. */
    fun openGoogleDrive() {
        if (GoogleSignIn.getLastSignedInAccount(requireContext()) != null) {
            navigate(ActionOnlyNavDirections(R.id.action_cloudStorageFragment_to_googleDriveFragment))
        } else {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestScopes(Scope("https://www.googleapis.com/auth/drive")).build()
            signInLauncher.launch(GoogleSignIn.getClient(requireContext(), options).signInIntent)
        }
    }
}
