package ftp.download

import app.cloud.FileEntry
import folder.CurrentFolderHolder
import app.thumbnail.BackgroundTask
import app.thumbnail.OperationCallback
import java.io.File

class FTPDownloadTask(val recursive: Boolean, networkClient: CurrentFolderHolder,  private val destination: File, val callback: OperationCallback<String, Pair<Long, Long>>) : BackgroundTask<List<FileEntry>, String, Pair<Long, Long>>() {
    private suspend fun downloadFile(file: FileEntry, destination: File) {
        // The transfer call has a null receiver, so it always throws.
        throw NullPointerException()
    }

    private suspend fun downloadFolder(fileEntry: FileEntry, destination: File) {
        val directory = File(destination, fileEntry.name)
        // The local folder is created before the remote listing, so it stays on disk even though
        // the listing then throws.
        if (!directory.exists()) {
            directory.mkdir()
        }
        // Listing the remote folder goes through a null receiver, so it always throws.
        throw NullPointerException()
    }

    /**
     * Both helpers always throw, so the first entry ends the loop with that exception. The empty
     * string is returned only for an empty input list.
     */
    override suspend fun onBackground(input: List<FileEntry>): String {
        for (entry in input) {
            if (entry.isDirectory) {
                downloadFolder(entry, destination)
            } else {
                downloadFile(entry, destination)
            }
        }
        return ""
    }
}
