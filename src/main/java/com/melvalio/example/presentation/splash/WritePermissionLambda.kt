package com.melvalio.example.presentation.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

// Below Android R, once the write permission was refused before: the app's details screen, where
// the user can grant it; the result comes back to the splash's settings launcher.
class WritePermissionLambda(private val fragment: SplashFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.settingsLauncher.launch(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.packageName, null))
        )
    }
}
