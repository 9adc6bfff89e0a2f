package com.melvalio.example

import android.app.Application

/** The application; its callers reach the application context through [instance]. */
class FileManagerApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        var instance: FileManagerApp? = null
    }
}
