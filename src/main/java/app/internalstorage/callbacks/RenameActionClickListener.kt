/*
 * Handles the rename action for three screens chosen by type. Internal storage and OneDrive open
 * RenameFileDialog for the first selected item, while the media screen shows file details instead.
 * The dialog reads its static callback and fileName fields, so both are set before show. After a
 * rename dialog opens, the screen's pending action bar is destroyed and cleared.
 */
package app.internalstorage.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import app.activity.removeExtension
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.ui.base.FileItem
import app.cloud.MediaItem
import app.media.actions.ShowFileDetailLambda
import app.model.FileItem2
import app.onedrive.actions.RenameItemsHandler
import app.utils.ToastUtils
import com.melvalio.example.presentation.dialog.RenameFileDialog
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

internal class RenameActionClickListener(
    private val type: Int,
    private val fragment: Fragment,
    private val data: List<Any>
) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                val actionFragment = fragment as InternalStorageFragment
                // An empty selection does nothing here and shows no message.
                if (data.isNotEmpty()) {
                    val pathFile = data.first() as FileItem2
                    val file = File(pathFile.path)

                    // Folders are offered their full name; for files, the name goes through
                    // removeExtension before it is prefilled.
                    val fileName = if (file.isDirectory) pathFile.name else pathFile.name.removeExtension()

                    // RenameFilesAction receives the whole selection and the first item's File;
                    // the cast assumes every element is a FileItem2.
                    @Suppress("UNCHECKED_CAST") val callBack = RenameFilesAction(actionFragment, data as List<FileItem2>, file)

                    RenameFileDialog.callback = callBack
                    RenameFileDialog.fileName = fileName
                    val dialog = RenameFileDialog()
                    dialog.show(actionFragment.childFragmentManager, "")

                    actionFragment.pendingOperation?.destroy()
                    actionFragment.pendingOperation = null
                }
            }
            1 -> {
                // Type 1 never renames; it shows details for the MediaItem selection through
                // ShowFileDetailLambda and leaves the action bar in place.
                @Suppress("UNCHECKED_CAST") val _selectedItem = data as ArrayList<MediaItem>
                val actionFragment: MediaFragment = fragment as MediaFragment
                if (_selectedItem.isNotEmpty()) {
                    actionFragment.withActivity(ShowFileDetailLambda(actionFragment, _selectedItem))
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val _selectedItem = data as ArrayList<FileItem>?
                val actionFragment = fragment as OneDriveFragment
                if (!_selectedItem.isNullOrEmpty()) {
                    // OneDrive names always go through removeExtension, even for folders, and a
                    // null title throws.
                    val fileName = _selectedItem.first().title!!.removeExtension()
                    val callback = RenameItemsHandler(actionFragment, _selectedItem)
                    RenameFileDialog.callback = callback
                    RenameFileDialog.fileName = fileName
                    RenameFileDialog().show(actionFragment.childFragmentManager, "")
                    actionFragment.pendingOperation?.destroy()
                    actionFragment.pendingOperation = null
                } else {
                    // With nothing selected, a toast asks the user to pick an item; it is skipped
                    // if the fragment has no context.
                    actionFragment.context?.let { ctx ->
                        ToastUtils.show(
                            ctx,
                            0,
                            actionFragment.getString(R.string.select_item_to_rename)
                        )
                    }
                }
            }
        }
    }
}
