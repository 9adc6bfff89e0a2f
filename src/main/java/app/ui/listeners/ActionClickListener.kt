/*
 * Handles one click for whichever screen created it. The constructor's caseId picks a branch, and
 * owner is cast to that branch's binding or fragment type, so a mismatched pair throws
 * ClassCastException. The branches hide a menu, go back, hand the selected images to the copy
 * screen, or start a DownloadTask into the SD-card fragment's current folder. Any caseId outside
 * 0–3 reaches the SD-card branch.
 */
package app.ui.listeners

import android.view.View

import com.melvalio.example.FileManagerApp
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

import app.binding.MainTabsBinding

import app.download.DownloadTask

import extensions.makeGone

import androidx.navigation.ActionOnlyNavDirections

import app.sdcard.SdCardOperationCallback

// Click listener shared by several fragments; caseId selects which fragment's action runs.
class ActionClickListener(private val owner: Any, private val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val mainTabsBinding = owner as MainTabsBinding
                makeGone(mainTabsBinding.selectionMenuLayout.root)
                return
            }
            1 -> {
                val googleDriveFragment = owner as GoogleDriveFragment
                googleDriveFragment.navigateBack()
                return
            }
            2 -> {
                val imagesFragment = owner as ImagesFragment
                if (!imagesFragment.imagesViewModel.selectedImages.isEmpty()) {
                    val mainViewModel = imagesFragment.mainViewModel
                    // Wrapping the selection in a new ArrayList gives filesToCopy its own list, so
                    // later changes to selectedImages do not alter it. An empty selection does
                    // nothing.
                    mainViewModel.filesToCopy = ArrayList(imagesFragment.imagesViewModel.selectedImages)
                    imagesFragment.navigate(ActionOnlyNavDirections(R.id.action_imagesFragment2_to_copyNav))
                    return
                }
                return
            }
            3 -> {
                val oneDriveFragment = owner as OneDriveFragment
                oneDriveFragment.navigateBack()
                return
            }
            else -> {
                val sdCardFragment = owner as SdCardFragment
                val file = sdCardFragment.currentFolder
                // Nothing happens unless the current folder exists and is a directory. The
                // writable check below is a second gate, so an unwritable folder also ends the
                // click silently.
                if (file == null || !file.isDirectory()) {
                    return
                }
                val file2 = sdCardFragment.currentFolder
                if (file2 != null && file2.canWrite()) {
                    // The !! here throws NullPointerException when selectedCloudFiles is null.
                    // currentFolder was already checked non-null above.
                    val selectedFiles = sdCardFragment.mainViewModel.selectedCloudFiles!!
                    val targetFolder = sdCardFragment.currentFolder!!
                    val source = sdCardFragment.requireActivity().applicationContext as FileManagerApp
                    val appContainer = source.containerHolder.getContainer()
                    val dropboxClient = appContainer.dropboxClient
                    // With no dropbox client in the app container, no task is built and
                    // dropboxTask is reset to null. isMove is true exactly when the view model is
                    // not in copy mode.
                    val async2 = if (dropboxClient != null) {
                        val requireContext = sdCardFragment.requireContext()
                        val isMove = !sdCardFragment.mainViewModel.isCopyMode
                        DownloadTask(requireContext, SdCardOperationCallback(sdCardFragment), dropboxClient, targetFolder, isMove)
                    } else {
                        null
                    }
                    sdCardFragment.dropboxTask = async2
                    if (async2 != null) {
                        async2.execute(selectedFiles)
                        return
                    }
                    return
                }
                return
            }
        }
    }
}
