/*
 * Passes the first selected entry's path to launchFileTask on the fragment's activity, then ends
 * and clears the selection mode.
 */
package app.filelist3

import android.view.View
import app.activity.launchFileTask
import com.afollestad.materialcab.attached.destroy
import app.cloud.FileEntry
import com.melvalio.example.presentation.ftpserver.FTPServerFragment

class ShareSelectedClickListener(
    private val fragment: FTPServerFragment,
    private val selectedItems: ArrayList<FileEntry>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only the first entry is used, and first() needs selectedItems to be non-empty.
        fragment.activity?.launchFileTask(selectedItems.first().path)
        fragment.actionMode?.destroy()
        fragment.actionMode = null
    }
}
