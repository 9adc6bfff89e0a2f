/*
 * After a confirmation, packs the selected download files into one zip at the external storage
 * root through AppUtils.compressFiles. When the listener reports completion, it clears the
 * selection and reloads the list on the UI thread.
 */
package app.download.callbacks

import android.os.Environment
import android.view.View
import app.activity.makeGone
import app.callbacks2.AppUtils
import app.compress.task.CompressListener
import app.model.FileItem2
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.downloads.DownloadFragment
import java.io.File

/**
 * The more menu's zip: once confirmed, the selection is packed into a new archive at the storage
 * root (Compress_<date>.zip); the selection ends when it is done.
 */
class ZipClickListener(private val fragment: DownloadFragment, private val files: ArrayList<FileItem2>) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding?.selectionMenu?.root?.makeGone()
        // An empty selection only closes the menu; no confirmation is shown.
        if (files.isEmpty()) return
        ConfirmationDialog.newInstance(
            fragment.getString(R.string.zip),
            fragment.getString(R.string.are_you_sure_to_compress_these_files)
        ) { yes ->
            if (yes) {
                // The name is AppUtils.generateArchiveName plus .zip, placed at the storage root
                // rather than beside the selected files.
                val archive = File(Environment.getExternalStorageDirectory(), AppUtils.generateArchiveName() + ".zip")
                AppUtils.compressFiles(files.map { it.path }, archive.absolutePath, fragment.requireActivity(), object : CompressListener {
                    override fun onStart() {}

                    override fun onProgress(vararg values: String?) {}

                    override fun onComplete(path: String) {
                        // runOnUiThread puts the list update on the main thread whatever thread
                        // reports completion; a detached fragment has no activity, so nothing is
                        // refreshed.
                        fragment.activity?.runOnUiThread {
                            fragment.clearSelection()
                            fragment.refreshDownloads()
                        }
                    }
                })
            }
        }.show(fragment.childFragmentManager, "")
    }
}
