package app.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.widget.Toast
import com.filemanager.managefile.fileexplorer.fileextractor.R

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

    /** An explicit intent for cls carrying extras (String, Int, Long, Boolean values; others as text). */
    fun createIntentWithExtras(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>): Intent =
        Intent(context, cls).apply {
            for ((key, value) in extras) when (value) {
                is String -> putExtra(key, value)
                is Int -> putExtra(key, value)
                is Long -> putExtra(key, value)
                is Boolean -> putExtra(key, value)
                null -> {}
                else -> putExtra(key, value.toString())
            }
        }

    /** Opens url in the browser or the app that handles it. */
    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens the mail app on a message to the developer, its subject naming the app. */
    fun sendFeedbackEmail(activity: Activity) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.feedback_email)))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject, activity.getString(activity.applicationInfo.labelRes)))
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_feedback)))
    }

    /** The colour the context's theme gives attr (a colour attribute such as colorOnPrimary). */
    fun resolveThemeColor(attr: Int, context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}

fun isSdkAtLeast(api: Int): Boolean = Build.VERSION.SDK_INT >= api
