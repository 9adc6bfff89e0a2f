package app.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.widget.Toast
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Shows message for length (Toast.LENGTH_SHORT or LENGTH_LONG), at the top of the screen when
 * atTop. Called off the main thread, the toast is posted to it, since a toast needs a looper.
 */
private fun showToast(context: Context, message: String, length: Int, atTop: Boolean = false) {
    val appContext = context.applicationContext ?: context
    val show = {
        val toast = Toast.makeText(appContext, message, length)
        if (atTop) toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
        toast.show()
    }
    if (Looper.myLooper() == Looper.getMainLooper()) {
        show()
    } else {
        Handler(Looper.getMainLooper()).post(show)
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

/** The short-form toasts the screens call on a context. */
fun Context.showToast(message: String) {
    showToast(this, message, Toast.LENGTH_SHORT)
}

fun Context.showToast(length: Int, msg: String) {
    showToast(this, msg, length)
}

fun Context.toast(message: String) {
    showToast(this, message, Toast.LENGTH_SHORT)
}

fun Context.showToastMessage(message: String) {
    showToast(this, message, Toast.LENGTH_SHORT)
}

/** Shows message at the top of the screen, where it is not hidden by the bottom action bars. */
fun Context.showTopToast(length: Int, message: String) {
    showToast(this, message, length, atTop = true)
}

/** Shows message as an error ("Error: <message>") at the top of the screen. */
fun Context.showTopErrorToast(length: Int, message: String) {
    showToast(this, getString(R.string.error_with_message, message), length, atTop = true)
}
