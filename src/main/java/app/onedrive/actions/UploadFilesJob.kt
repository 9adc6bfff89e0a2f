package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadFilesJob(private val files: List<File>,
                     private val fragment: OneDriveFragment,
                     private val remotePath: String) {

    suspend fun upload() : List<File> {

        // Paths that are neither file nor directory, such as missing ones, report nothing and are
        // not uploaded, so reported indices can skip values.
        files.forEachIndexed { index, file ->
            // Progress is shown on the main thread
            if (file.isFile) {
                withContext(Dispatchers.Main) {
                    // The index is zero-based, so the last of 3 files reports (2, 3).
                    fragment.progressDialog?.updateProgress(Pair(index, files.size), file.name)
                }
                fragment.repository.upload(remotePath, file) { fragment.progressDialog?.updateProgress(Pair(it, file.length())) }
            }
            if (file.isDirectory) {
                withContext(Dispatchers.Main) {
                    fragment.progressDialog?.updateProgress(Pair(index, files.size), file.name)
                }
                fragment.repository.upload(remotePath, file) {}
            }
        }

        return files
    }
}
