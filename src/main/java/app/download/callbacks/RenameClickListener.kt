package app.download.callbacks

import android.view.View
import app.activity.makeGone
import app.callbacks2.AppUtils
import app.model.FileItem2
import com.melvalio.example.presentation.dialog.RenameFileDialog
import com.melvalio.example.presentation.downloads.DownloadFragment
import java.io.File

/**
 * The more menu's rename, for one file: the name is asked without its extension, which the new
 * name keeps; a name another file of the folder has is refused.
 */
class RenameClickListener(private val fragment: DownloadFragment, private val files: ArrayList<FileItem2>) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding?.selectionMenu?.root?.makeGone()
        val file = File(files.firstOrNull()?.path ?: return)
        RenameFileDialog.fileName = file.nameWithoutExtension
        RenameFileDialog.isTaken = { name -> File(file.parentFile, "$name.${file.extension}").exists() }
        RenameFileDialog.callback = { name ->
            AppUtils.renameFile(name, file.path, fragment.requireContext()) {
                fragment.activity?.runOnUiThread {
                    fragment.clearSelection()
                    fragment.refreshDownloads()
                }
            }
        }
        RenameFileDialog().show(fragment.childFragmentManager, "")
    }
}
