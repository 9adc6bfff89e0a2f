package app.download.callbacks

import android.view.View
import app.activity.launchFileTask
import app.activity.makeGone
import app.model.FileItem2
import com.melvalio.example.presentation.downloads.DownloadFragment

/** The more menu's open with (kind 0, the Download screen's): the app chooser for the one file. */
class OpenWithClickListener(
    private val kind: Int,
    private val fragment: DownloadFragment,
    private val files: ArrayList<FileItem2>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding?.selectionMenu?.root?.makeGone()
        files.firstOrNull()?.let { fragment.requireActivity().launchFileTask(it.path) }
    }
}
