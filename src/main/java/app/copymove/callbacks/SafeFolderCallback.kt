/*
 * Handles the result of a safe-folder lookup for one path. A non-null folder is added inside the
 * view model's scope and the path is hidden in the file adapter. A null result bumps the adapter's
 * pending count instead.
 */
package app.copymove.callbacks

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.cloud.SafeFolder
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import kotlinx.coroutines.launch
import sj.s0_2

class SafeFolderCallback(
    private val fragment: CopyMoveFragment,
    private val path: String
) : Function1<SafeFolder?, Unit> {

    override fun invoke(safeFolder: SafeFolder?) {
        if (safeFolder != null) {
            try {
                val model = fragment.getViewModel()
                model.viewModelScope.launch(s0_2.b) {
                    addSafeFolder(model, safeFolder)
                }
                // Runs right after launch without waiting for the add to finish; the catch covers
                // only this synchronous part, not the coroutine body.
                fragment.fileAdapter().hideFile(path)
            } catch (e: Exception) {
                Log.d("data_track", "hideFile: MediaScanning processException " + e.message)
            }
        } else {
            fragment.fileAdapter().pendingCount++
        }
    }
}
