package com.filemanager.managefile.fileexplorer.fileextractor

import android.app.Activity
import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Scope
import local.drive.LocalDriveServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The local Drive replacement over folder, saved as the app's Drive server. */
class DriveHost(val folder: File) {
    val server = LocalDriveServer(folder)

    init {
        val app: Context = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("drive_server", server.rootUrl).commit()
    }

    /** Goes through the stand-in sign-in screen, as the app's sign-in step does. */
    fun signIn() {
        val app: Context = RuntimeEnvironment.getApplication()
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/drive")).build()
        val intent = GoogleSignIn.getClient(app, options).signInIntent
        val screen = Robolectric.buildActivity(SignInHubActivity::class.java, intent).setup().get()
        GoogleSignIn.getSignedInAccountFromIntent(shadowOf(screen).resultIntent)
    }

    /** Answers the sign-in screen the app asked for (from activity) as the stand-in sign-in screen does. */
    fun answerSignIn(activity: Activity) {
        val asked = shadowOf(activity).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(SignInHubActivity::class.java, asked.intent).setup().get()
        shadowOf(activity).receiveResult(asked.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    fun stop() = server.stop()
}
