/*
 * Lists remote entries through the view model's repository and builds a FileEntry for each one
 * under the given path. Entries that are null or named with a leading dot are dropped. Directories
 * get size and time "0". Each regular file looks up its modified time and size and is emitted to
 * fileEventSink as soon as it is built. The whole list is posted to fileList at the end.
 */
package app.filelist3

import app.activity.removeExtension
import app.cloud.FileEntry
import com.melvalio.example.presentation.ftpserver.FTPServerViewModel

class LoadFilesCoroutine(
    private val viewModel: FTPServerViewModel,
    private val path: String
) {

    suspend fun load() {
        // When the listing is null, nothing is emitted or posted.
        val ftpFiles = viewModel.repository.listFiles() ?: return
        val fileEntries = mutableListOf<FileEntry>()

        ftpFiles.forEach { file ->
            // hidden entries are skipped
            if (file == null || file.name?.startsWith(".") == true) return@forEach

            if (file != null && file.getType() == 1) {// directory
                val dirEntry = FileEntry(
                    name = file.name,
                    path = "$path/${file.name}",
                    isDirectory = true,
                    size = "0",
                    lastModified = "0"
                )
                fileEntries.add(dirEntry)
            } else {// file
                // A missing time or size falls back to "0", after removeExtension is applied to
                // any value returned.
                val modifyDate = viewModel.repository.modifiedTime(file?.name!!)?.removeExtension() ?: "0"
                val fileSizeStr = viewModel.repository.fileSize(file.name!!)?.removeExtension() ?: "0"

                val fileEntry = FileEntry(
                    size = fileSizeStr.toString(),
                    name = file.name,
                    path = "$path/${file.name}",
                    lastModified = modifyDate.toString(),
                    isDirectory = false
                )
                viewModel.fileEventSink.emit(fileEntry)
                fileEntries.add(fileEntry)
            }
        }
        // postValue lets the list be published from a background coroutine.
        viewModel.fileList.postValue(fileEntries)
    }
}
