package app.download.callbacks

import app.callbacks2.AppUtils
import app.model.FileItem2
import com.melvalio.example.presentation.downloads.DownloadFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the files one by one, the progress dialog showing each name and the count done; then
 * ends the selection and lists the folder again.
 */
fun deleteFilesWithProgress(fragment: DownloadFragment, files: List<FileItem2>): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) { fragment.copyFileDialog?.show(fragment.childFragmentManager, "") }
    files.forEachIndexed { index, file ->
        withContext(Dispatchers.Main) { fragment.copyFileDialog?.updateProgress(Pair(index, files.size), file.name) }
        AppUtils.deleteFiles(fragment.requireContext(), arrayListOf(file.path)) {}
        withContext(Dispatchers.Main) { fragment.copyFileDialog?.updateProgress(Pair(index + 1, files.size)) }
    }
    finishDeletion(fragment)
}

/** Deletes the files in one go, the dialog showing only that it is deleting; then as above. */
fun deleteFilesSilently(fragment: DownloadFragment, files: List<FileItem2>): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) { fragment.copyFileDialog?.show(fragment.childFragmentManager, "") }
    AppUtils.deleteFiles(fragment.requireContext(), ArrayList(files.map { it.path })) {}
    finishDeletion(fragment)
}

private suspend fun finishDeletion(fragment: DownloadFragment) = withContext(Dispatchers.Main) {
    fragment.copyFileDialog?.dismissAllowingStateLoss()
    fragment.copyFileDialog = null
    fragment.deleteJob = null
    fragment.clearSelection()
    fragment.refreshDownloads()
}

/** The progress dialog's cancel: stops the deletion after the file in hand. */
fun onDeleteDialogDismissed(fragment: DownloadFragment): () -> Unit = {
    fragment.deleteJob?.cancel()
    fragment.deleteJob = null
}

fun onDeleteDialogCancelled(fragment: DownloadFragment): () -> Unit = onDeleteDialogDismissed(fragment)
