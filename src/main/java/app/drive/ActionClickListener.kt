/*
 * Handles a click in one of three ways chosen by actionType, and casts the untyped payload to
 * whatever that branch needs. 0 refreshes the current Drive folder, 1 asks for confirmation before
 * adding internal-storage files to the safe folder, and any other value does the same for media
 * videos. The fragment must be of the type the branch expects, or the cast throws.
 */
package app.drive

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import app.activity.AppUtils
import app.internalstorage.callbacks.SecureFilesAction
import app.media.actions.CopyStartCallback
import app.model.FileModel
import app.model.VideoModel
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.media.MediaFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ActionClickListener(
    private val payload: Any?,
    private val fragment: Fragment, private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            // The payload may be null here, in which case no popup is dismissed. The folder stack
            // must still be non-empty for last() to succeed.
            0 -> {
                val popupWindow = payload as PopupWindow?
                (fragment as GoogleDriveFragment).apply {
                    popupWindow?.dismiss()
                    loadFolder(folderStack.last().id)
                }
            }
            1 -> {
                val selectedFileList = payload as List<FileModel>
                (fragment as InternalStorageFragment).apply {
                    // An empty selection does nothing in this branch, whereas the media branch
                    // below shows a toast.
                    if (selectedFileList.isNotEmpty()) {
                        ConfirmationDialog.newInstance(
                            getString(R.string.safe_folder)
                            ,
                            getString(R.string.are_you_sure_to_add_these_files_to_safe_folder),
                            SecureFilesAction(this, selectedFileList)
                        ).show(childFragmentManager, "")
                    }

                }
            }
            else -> {
                // Any actionType other than 0 or 1 lands here, so the payload must be an ArrayList
                // of VideoModel; a null payload fails this cast.
                val selectedFileList = payload as ArrayList<VideoModel>
                (fragment as MediaFragment).apply {
                    if (selectedFileList.isNotEmpty()) {
                        ConfirmationDialog.newInstance(
                            getString(R.string.safe_folder)
                            ,
                            getString(R.string.are_you_sure_to_add_these_files_to_safe_folder),
                            CopyStartCallback(this, selectedFileList)
                        ).show(childFragmentManager, "")
                    } else {
                        context?.let {
                            AppUtils.showToastMessage(
                                it,
                                getString(R.string.select_videos_to_add)
                            )
                        }
                    }

                }
            }
        }


    }
}
