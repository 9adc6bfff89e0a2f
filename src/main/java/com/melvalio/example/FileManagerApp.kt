package com.melvalio.example

import android.app.Application
import androidx.work.Configuration

/**
 * The application; its callers reach the application context through [instance]. WorkManager
 * (the Drive upload and the download workers) starts on its first use with the default setup.
 */
class FileManagerApp : Application(), Configuration.Provider {

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        var instance: FileManagerApp? = null
    }
}
