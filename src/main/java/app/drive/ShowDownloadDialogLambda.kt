package app.drive

import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

/**
 * Builds a callback that creates a copy dialog titled with the downloading string, passing
 * resetAfterDownload for this file, and shows it in the child fragment manager.
 */
fun GoogleDriveFragment.showDownloadDialog(file: File): () -> Unit = {
    copyFileDialog = CopyFileDialog.newInstance(
        getString(R.string.downloading_file),
        resetAfterDownload(file)
    )
    copyFileDialog?.show(childFragmentManager, "")
}
