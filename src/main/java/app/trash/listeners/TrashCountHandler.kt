/*
 * Notifies the fragment through onCloudFilesDeleted on the UI thread for any nonzero count. A zero
 * count does nothing.
 */
package app.trash.listeners

import com.melvalio.example.presentation.trash.TrashFragment

class TrashCountHandler(private val trashFragment: TrashFragment) : Function1<Int, Unit> {
    override fun invoke(count: Int) {
        if (count == 0) return

        val activity = trashFragment.activity
        activity?.runOnUiThread { trashFragment.onCloudFilesDeleted() }
    }
}
