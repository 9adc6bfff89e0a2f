package com.melvalio.example.presentation.splash

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings

// Android R and above: opens the all-files access screen for this app (or the general one); the
// result comes back to the splash's settings launcher.
class ModernPermissionLambda(private val fragment: SplashFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        try {
            fragment.settingsLauncher.launch(
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .setData(Uri.parse("package:" + activity.packageName))
            )
        } catch (e: ActivityNotFoundException) {
            fragment.settingsLauncher.launch(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
        }
    }
}
