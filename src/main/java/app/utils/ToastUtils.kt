package app.utils

import android.content.Context
import android.widget.Toast

/**
 * The toasts the screens show, in the forms they call: text or a string resource, for mode
 * (Toast.LENGTH_SHORT = 0 or Toast.LENGTH_LONG = 1). Safe to call off the main thread.
 */
object ToastUtils {

    @JvmStatic
    fun show(context: Context, mode: Int, text: String) {
        toastNormal(context, mode, text)
    }

    @JvmStatic
    fun show(resId: Int, context: Context, mode: Int) {
        toastResource(resId, context, mode)
    }

    @JvmStatic
    fun showToast(context: Context, mode: Int, text: String) {
        toastNormal(context, mode, text)
    }

    @JvmStatic
    fun showToast(resId: Int, context: Context, mode: Int) {
        toastResource(resId, context, mode)
    }

    @JvmStatic
    fun showMessage(context: Context, mode: Int, text: String) {
        toastNormal(context, mode, text)
    }

    /** Logs error and shows its message as an error toast. */
    @JvmStatic
    fun showError(context: Context, error: Throwable) {
        logError(context, error)
        toastError(context, Toast.LENGTH_SHORT, error.message ?: error.javaClass.simpleName)
    }
}
