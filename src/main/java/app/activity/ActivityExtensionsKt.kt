package app.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Looper
import android.widget.Toast
import app.utils.toastError
import app.utils.toastResource
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.getMimeType as mimeTypeOf

/**
 * Runs task off the main thread: on a new thread when called from the main thread, else at once
 * on the calling thread.
 */
fun runTask(task: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Thread { task() }.start()
    } else {
        task()
    }
}

/** Starts intent; when no app can take it, or starting fails, the user is told instead. */
fun Activity.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showActivityError()
    } catch (e: Exception) {
        e.localizedMessage?.let { showLocalizedMessage(it) }
    }
}

/** No installed app can take the intent. */
fun Activity.showActivityError() {
    toastResource(R.string.no_app_found, this, Toast.LENGTH_SHORT)
}

/** The intent was too large for the system to pass on (too many files shared at once). */
fun Activity.showTransactionError() {
    toastResource(R.string.maximum_share_reached, this, Toast.LENGTH_LONG)
}

/** An error the system reported while starting another app. */
fun Activity.showMessage(message: String) {
    toastError(this, Toast.LENGTH_LONG, message)
}

/** A failure's own (localized) message, as it is. */
fun Activity.showLocalizedMessage(message: String) {
    AppUtils.showToastMessage(this, message)
}

/**
 * The one type that covers every path of the list: "image/jpeg" when all are JPEG images,
 * "image/*" when all are images of several kinds, "*/*" otherwise.
 */
fun List<String>.getMimeType(): String {
    val types = map { mimeTypeOf(it).split('/') }
    if (types.isEmpty() || types.any { it.size != 2 }) return "*/*"
    val groups = types.map { it[0] }.toSet()
    val subtypes = types.map { it[1] }.toSet()
    return when {
        groups.size > 1 -> "*/*"
        subtypes.size == 1 -> "${groups.first()}/${subtypes.first()}"
        else -> "${groups.first()}/*"
    }
}
