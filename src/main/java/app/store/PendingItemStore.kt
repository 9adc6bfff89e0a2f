package app.store

import android.os.Build
import app.activity.isSdkAtLeast

/**
 * MediaStore's requests that the user confirms in a system dialog (MediaStore.createDeleteRequest
 * and the like) exist from Android 11 on; below that the app acts on the files itself.
 */
object PendingItemStore {

    fun isAvailable(): Boolean = isSdkAtLeast(Build.VERSION_CODES.R)

    fun hasPendingItems(): Boolean = isAvailable()
}
