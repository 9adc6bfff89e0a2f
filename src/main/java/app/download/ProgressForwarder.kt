/*
 * Relays each download progress tick to DownloadTask as bytes downloaded so far and the file's
 * total size.
 */
package app.download

import com.dropbox.core.util.IOUtil
import com.dropbox.core.v2.files.FileMetadata

internal class ProgressForwarder(
    private val owner: DownloadTask,
    private val metadata: FileMetadata
) : IOUtil.ProgressListener {
    override fun onProgress(downloaded: Long) {
        owner.onProgressUpdate(downloaded, metadata.size)
    }
}
