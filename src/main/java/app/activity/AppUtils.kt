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

    /**
     * Hands the PDF at path to the system's print service as a job called title; the file's bytes
     * are the printed document. context must be an activity. A file that can't be read is not
     * sent, and with showDialog the user is told so.
     */
    fun printPdf(context: Context, path: String, title: String, showDialog: Boolean) {
        val file = java.io.File(path)
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as? android.print.PrintManager
        if (!file.canRead() || printManager == null) {
            if (showDialog) showToastMessage(context, context.getString(R.string.pdf_cannot_print))
            return
        }
        printManager.print(title, object : android.print.PrintDocumentAdapter() {
            override fun onLayout(
                oldAttributes: android.print.PrintAttributes?,
                newAttributes: android.print.PrintAttributes,
                cancellationSignal: android.os.CancellationSignal?,
                callback: LayoutResultCallback,
                extras: android.os.Bundle?
            ) {
                if (cancellationSignal?.isCanceled == true) return callback.onLayoutCancelled()
                val info = android.print.PrintDocumentInfo.Builder(file.name)
                    .setContentType(android.print.PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build()
                callback.onLayoutFinished(info, oldAttributes != newAttributes)
            }

            override fun onWrite(
                pages: Array<out android.print.PageRange>,
                destination: android.os.ParcelFileDescriptor,
                cancellationSignal: android.os.CancellationSignal?,
                callback: WriteResultCallback
            ) {
                try {
                    file.inputStream().use { input ->
                        java.io.FileOutputStream(destination.fileDescriptor).use { input.copyTo(it) }
                    }
                    callback.onWriteFinished(arrayOf(android.print.PageRange.ALL_PAGES))
                } catch (e: java.io.IOException) {
                    callback.onWriteFailed(e.message)
                }
            }
        }, null)
    }
}

fun isSdkAtLeast(api: Int): Boolean = Build.VERSION.SDK_INT >= api
