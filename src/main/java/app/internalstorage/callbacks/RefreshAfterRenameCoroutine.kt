/*
 * Waits 200 ms, then reopens the fragment's current folder, if it has one, so a rename shows up in
 * the listing.
 */
package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import kotlinx.coroutines.delay

class RefreshAfterRenameCoroutine(private val fragment: InternalStorageFragment) {
    suspend fun run() {
        delay(200L)
        val path = fragment.currentFolder
        if (path != null) fragment.openFolder(path)
    }
}
