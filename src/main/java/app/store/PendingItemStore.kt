package app.store

import android.os.Build
import android.os.Environment
import app.activity.isSdkAtLeast

/**
 * MediaStore's requests that the user confirms in a system dialog (MediaStore.createDeleteRequest
 * and the like) exist from Android 11 on; below that the app acts on the files itself.
 */
object PendingItemStore {

    fun isAvailable(): Boolean = isSdkAtLeast(Build.VERSION_CODES.R)

    fun hasPendingItems(): Boolean = isAvailable()

    /**
     * Whether the app may write shared storage with the file API: from Android 11 on only with
     * all-files access; below that the splash has had the storage permission granted before any
     * screen is reached, so it is taken as given.
     */
    fun isStorageGranted(): Boolean =
        !isAvailable() || Environment.isExternalStorageManager()
}
