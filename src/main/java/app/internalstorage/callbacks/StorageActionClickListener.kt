/*
 * Handles the details action for three screens chosen by type, and each branch reads data and
 * fragment differently. Internal storage passes its selection to ShowFolderDetailsAction, OneDrive
 * opens FolderDetailDialog, and the media branch opens FilesRenameDialog through its static
 * fields. Only the OneDrive branch clears the action bar or warns about an empty selection.
 */
package app.internalstorage.callbacks

import android.view.View
import activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.ui.base.FileItem
import app.model.FileCategory
import app.cloud.MediaItem
import app.media.actions.DocumentUiCallback
import app.model.FileItem2
import app.utils.FileNameUtils
import app.utils.ToastUtils
import com.melvalio.example.presentation.dialog.FilesRenameDialog
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

internal class StorageActionClickListener(
    private val type: Int,
    private val data: Any?,
    private val fragment: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST") val selected = data as List<FileItem2>
                val actionFragment = fragment as InternalStorageFragment
                if (selected.isNotEmpty()) {
                    actionFragment.withActivity(ShowFolderDetailsAction(actionFragment, selected))
                }
            }
            // In this branch the constructor arguments swap roles: data is the MediaFragment and
            // fragment is the MediaItem list.
            1 -> {
                val mediaFragment = data as MediaFragment
                @Suppress("UNCHECKED_CAST") val selected = fragment as ArrayList<MediaItem>
                if (selected.isNotEmpty()) {
                    // The folder path comes from the first entry of the view model's items, so an
                    // empty items list throws NoSuchElementException and a null path throws
                    // NullPointerException.
                    val dir = mediaFragment.viewModel().items.first().path!!
                    val docFile = selected.first()
                    val callback = DocumentUiCallback(mediaFragment, dir)
                    FilesRenameDialog.callback = callback
                    FilesRenameDialog.uniqueFileName = docFile
                    val dialog = FilesRenameDialog()
                    dialog.show(mediaFragment.childFragmentManager, "")
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val selected = data as ArrayList<FileItem>?
                val actionFragment = fragment as OneDriveFragment
                if (selected != null && selected.isNotEmpty()) {
                    if (selected.size == 1) {
                        val file = selected.first()
                        // The shown path joins the OneDrive prefix, the title of the last
                        // pathStack entry and the file's title; an empty pathStack throws.
                        val path =
                            "OneDrive/" + actionFragment.pathStack.last().title + file.title!!
                        // This local type shadows the constructor's type code. It is "Folder" for
                        // folders, otherwise FileNameUtils.getFileType of the title, falling back
                        // to "No Type found" when that is null.
                        val type =
                            if (file.type == FileCategory.FOLDER) "Folder" else file.title?.let { t ->
                                FileNameUtils.getFileType(t)
                            }
                                ?: "No Type found"
                        FolderDetailDialog.Factory.ofFolder(path, type, selected)
                            .show(actionFragment.childFragmentManager, "")
                    } else {
                        // With several items selected, ofFiles receives only the list, with no
                        // path or type label.
                        FolderDetailDialog.Factory.ofFiles(selected)
                            .show(actionFragment.childFragmentManager, "")
                    }
                    actionFragment.pendingOperation?.destroy()
                    actionFragment.pendingOperation = null
                } else {
                    // An empty or null selection shows a toast instead, which is skipped when the
                    // fragment has no context.
                    actionFragment.context?.let { ctx ->
                        ToastUtils.show(
                            ctx,
                            0,
                            actionFragment.getString(R.string.select_item_to_view_details)
                        )
                    }
                }
            }
        }
    }
}
