package com.melvalio.example.presentation.splash

import android.Manifest
import android.app.Activity

// Below Android R: asks for the write permission at run time.
class StoragePermissionLambda(private val fragment: SplashFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
