package app.store

import android.os.Build
import android.os.Environment
import app.activity.isSdkAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.PendingRename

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

    /** All-files access is in force (Android 11 on): the file API may write every storage volume. */
    val isEnabled: Boolean
        get() = isAvailable() && Environment.isExternalStorageManager()

    /** Carries a rename made through a document tree into the app's records, off the main thread. */
    fun add(rename: PendingRename) {
        CoroutineScope(Dispatchers.IO).launch { rename.apply() }
    }
}
