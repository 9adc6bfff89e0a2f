/*
 * Passes the collected paths to the host activity's file task, then destroys and forgets the
 * selection bar.
 */
package app.internalstorage.callbacks

import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import app.activity.runFileTask

class FinishSelectionCoroutine(
    private val fragment: InternalStorageFragment,
    private val list: ArrayList<String>
) {
    suspend fun run() {
        // When the fragment is detached, activity is null and the task is skipped; the CAB is
        // closed anyway.
        fragment.activity?.let { it.runFileTask(list) }
        fragment.cab?.let { it.destroy() }
        fragment.cab = null
    }
}
