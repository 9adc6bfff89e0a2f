/*
 * Opens the first selected item through the activity's launchFileTask and closes the pending
 * action bar, on either the internal storage screen or the media screen as chosen by type.
 */
package app.internalstorage.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import app.activity.launchFileTask
import com.afollestad.materialcab.attached.destroy
import app.cloud.MediaItem
import app.model.FileItem2
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.media.MediaFragment

internal class MediaActionClickListener(
    private val type: Int,
    private val data: Fragment,
    private val fragment: List<Any>?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Type 0 needs an InternalStorageFragment and FileItem2 items; other types need a
        // MediaFragment and a MediaItem list, and a wrong pairing throws ClassCastException.
        when (type) {
            0 -> {
                val actionFragment = data as InternalStorageFragment
                actionFragment.activity?.launchFileTask((fragment!!.first() as FileItem2).path)
                actionFragment.pendingOperation?.destroy()
                actionFragment.pendingOperation = null
            }
            else -> {
                val mediaFragment = data as MediaFragment
                @Suppress("UNCHECKED_CAST") val selected = fragment as ArrayList<MediaItem>
                // Selection mode is switched off before the launch; postValue queues the change
                // rather than applying it at once.
                mediaFragment.viewModel().isSelecting.postValue(false)
                mediaFragment.activity?.launchFileTask(selected.first().path!!)
                MediaFragment.pendingOperation?.destroy()
                MediaFragment.pendingOperation = null
            }
        }
    }
}
