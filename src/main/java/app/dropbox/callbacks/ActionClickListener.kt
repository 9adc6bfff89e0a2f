/*
 * Routes a click to one of several screens by an integer action code and casts the stored target
 * to the type that code expects, so a mismatched pair fails with a ClassCastException. Code 0
 * shares one selected Dropbox file. It clears any older local copy, then launches a
 * download-and-share job on the IO dispatcher and keeps it in the fragment's job field. Code 1
 * reloads the Google Drive listing. Code 2 opens a delete dialog for the Others screen's items.
 */
package app.dropbox.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.CoroutineLauncher
import app.others.DeleteOrTrashHandler
import app.utils.ToastUtils
import com.melvalio.example.presentation.dialog.DeleteFileDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.others.OthersFragment
import com.melvalio.example.presentation.ui.activities.mediaplayer.MediaPlayerActivity
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import java.io.File

class ActionClickListener(private val action: Int, private val target: Any): View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as DropBoxFragment
                val selectedItems = fragment.adapter?.selectedItems()
                // A null adapter or an empty selection ends the click without any feedback.
                if (selectedItems.isNullOrEmpty()) {
                    return
                }
                if (selectedItems.size == 1) {
                    // Folders can't be shared, so a single selected folder only shows a toast.
                    if (selectedItems.first() is FolderMetadata) {
                        fragment.context?.let {
                            ToastUtils.show(
                                it,
                                0,
                                fragment.getString(R.string.folder_can_t_be_share)
                            )
                        }
                    } else {
                        val fileMetadata: FileMetadata =
                            selectedItems.first() as FileMetadata
                        // The local copy sits in the app's files directory under the remote file's
                        // name, so two remote files with the same name map to the same local path.
                        val cacheFile: File =
                            File(fragment.activity?.getFilesDir(), fileMetadata.name)
                        // Remove any stale local copy before downloading the file again
                        if (cacheFile.exists()) {
                            cacheFile.delete()
                            // If the plain delete leaves the file in place, the canonical path is
                            // tried next. After that, Context.deleteFile is tried by name, which
                            // resolves against the same files directory.
                            cacheFile.canonicalFile.delete()
                            if (cacheFile.exists()) {
                                fragment.context?.deleteFile(
                                    cacheFile.name
                                )
                            }
                        }
                        // Any running transfer is cancelled first so the field only tracks this
                        // share job. The error callback cancels and clears it again on failure.
                        fragment.job?.cancel()
                        // The before and after UI steps and the error toast wrap
                        // ShareFileCoroutine, which is given the freshly cleared cache file and
                        // the remote metadata.
                        fragment.job = CoroutineLauncher.launch(
                            scope = fragment.lifecycleScope,
                            dispatcher = Dispatchers.IO,
                            uiOpBefore = ShowDownloadDialogAction(
                                (fragment)
                            ),
                            uiOpAfter = ClearTransferStateAction((fragment)),
                            mainOp = ShareFileCoroutine(
                                fragment,
                                cacheFile,
                                fileMetadata
                            ),
                            onError = DropBoxErrorToastLambda(
                                fragment
                            )
                        )
                    }
                } else {
                    // Two or more selected items reach this branch and are rejected with a toast.
                    fragment.context?.let {
                        ToastUtils.show(
                            it,
                            0,
                            fragment.getString(R.string.can_t_share_multiple_files)
                        )
                    }
                }
                return
            }
            1 -> run {
                val fragment = target as GoogleDriveFragment
                fragment.reload()
            }
            2 -> {
                val fragment = target as OthersFragment
                // An empty items4 list opens no dialog.
                val list = fragment.viewModel().items4
                if (list.isNotEmpty()) {
                    val handler = DeleteOrTrashHandler(fragment, list)
                    // The handler is stored on the dialog class before the dialog is shown, so
                    // each click replaces any handler set earlier.
                    DeleteFileDialog.callback = handler
                    DeleteFileDialog().show(
                        (fragment).getChildFragmentManager(),
                        "Delete Dialog"
                    )
                }
                return
            }
            else -> run {
                val activity = target as MediaPlayerActivity
                activity.javaClass
            }
        }
    }
}
