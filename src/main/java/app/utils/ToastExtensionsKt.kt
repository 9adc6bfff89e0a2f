package app.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Shows message for length (Toast.LENGTH_SHORT or LENGTH_LONG). Called off the main thread, the
 * toast is posted to it, since a toast needs a looper.
 */
private fun showToast(context: Context, message: String, length: Int) {
    val appContext = context.applicationContext ?: context
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(appContext, message, length).show()
    } else {
        Handler(Looper.getMainLooper()).post { Toast.makeText(appContext, message, length).show() }
    }
}

fun toastNormal(context: Context, length: Int, message: String) {
    showToast(context, message, length)
}

/** Shows message as an error ("Error: <message>"). */
fun toastError(context: Context, length: Int, message: String) {
    showToast(context, context.getString(R.string.error_with_message, message), length)
}

fun toastResource(resId: Int, context: Context, length: Int) {
    showToast(context, context.getString(resId), length)
}

/** Writes error to the log, tagged with the class of context that met it. */
fun logError(context: Context, error: Throwable) {
    Log.e(context.javaClass.simpleName, error.message ?: error.javaClass.name, error)
}
