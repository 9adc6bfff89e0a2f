package com.melvalio.example.presentation.ui.activities.cleardata

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.activity.applyAppTheme
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * The manifest's manageSpaceActivity: the system's "Clear data" for this app opens it. Clear wipes
 * all of the app's data (the system then ends the app); cancel leaves it.
 */
class ClearDataActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        applyAppTheme()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clear_data)
        findViewById<View>(R.id.btnClear).setOnClickListener {
            // finish runs only if clearApplicationUserData returns; a failure is printed and the
            // screen stays open.
            try {
                val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                activityManager.clearApplicationUserData()
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        findViewById<View>(R.id.btnCancel).setOnClickListener { finish() }
    }
}
