package app.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.os.bundleOf

/** Small UI, network and analytics helpers shared by the screens. */
object AppUtils {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Analytics events go to the log: no analytics service is reachable from this build. */
    fun logFirebaseEvent(activity: Activity, event: String, param: String) {
        Log.d("AppEvent", "$event $param")
    }

    fun showToastMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** 1 while the night theme is in force, else 0. */
    fun getThemeMode(activity: Activity): Int =
        if (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
        ) 1 else 0

    /** An intent that starts target with these extras. */
    fun createIntentWithExtras(context: Context, target: Class<*>, extras: Array<out Pair<String, Any?>>): Intent =
        Intent(context, target).putExtras(bundleOf(*extras))
}

fun isSdkAtLeast(api: Int): Boolean = Build.VERSION.SDK_INT >= api
