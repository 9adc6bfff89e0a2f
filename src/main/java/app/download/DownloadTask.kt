/*
 * Downloads a list of Dropbox entries into a local directory on a background AsyncTask, recursing
 * into folders and optionally deleting each remote file and folder once copied. doInBackground
 * walks the top-level items and records their position in index and totalCount, so files in nested
 * folders report that position too. The first DbxException or IOException is stored instead of
 * thrown. Byte progress comes back through ProgressForwarder into onProgressUpdate, and
 * onPostExecute reports either the stored error or completion.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import com.dropbox.core.DbxException
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.Metadata
import java.io.File
import java.io.IOException

class DownloadTask(
    private val mContext: Context,
    private val mCallback: Callback,
    private val mDbxClient: DbxClientV2,
    private val path: File,
    private val deleteAfterDownload: Boolean
) : AsyncTask<ArrayList<Metadata>, Long, File>() {

    interface Callback {
        fun onStart()
        fun onItemStart(current: Int, total: Int, name: String)
        fun onProgress(downloaded: Long?, total: Long?)
        fun onError(e: Exception)
        fun onComplete()
    }

    /**
     * Set by doInBackground on the first caught failure, which ends the loop over the remaining
     * items; read in onPostExecute to choose between onError and onComplete.
     */
    private var error: Exception? = null
    private var totalCount: Int = 0
    /**
     * Position of the current top-level item; every file inside a nested folder reports this
     * value, so all files under the third item show index 2.
     */
    private var index: Int = 0

    private fun downloadFile(destinationFile: File, metadata: FileMetadata) {
        destinationFile.outputStream().use { fileOutputStream ->
            val downloader = mDbxClient.files().download(metadata.pathLower)
            downloader.download(fileOutputStream, ProgressForwarder(this, metadata))
        }
        // Deletion runs only after the stream is written and closed; a failed download throws
        // before reaching it.
        if (deleteAfterDownload) {
            mDbxClient.files().deleteV2(metadata.pathLower)
        }
    }

    private fun downloadFolder(destinationDir: File, entry: FolderMetadata) {
        // A null result skips both the folder's contents and the folder's own deletion.
        val entries = mDbxClient.listWholeFolder(entry.pathLower)
        if (entries != null) {
            entries.forEach {
                if (it is FileMetadata) {
                    mCallback.onItemStart(index, totalCount, it.pathDisplay ?: it.name)
                    downloadFile(File(destinationDir, it.name), it)
                }
                if (it is FolderMetadata) {
                    val dir = File(destinationDir, "${it.name}${File.separator}")
                    if (!dir.exists()) dir.mkdir()
                    downloadFolder(dir, it)
                }
            }
            // The folder is deleted only after all its children have been handled, so no remote
            // content is removed before it is copied.
            if (deleteAfterDownload) {
                mDbxClient.files().deleteV2(entry.pathLower)
            }
        }
    }

    /**
     * Public so ProgressForwarder can call it directly from the download thread; the callback then
     * runs on that thread, not through publishProgress.
     */
    public override fun onProgressUpdate(vararg values: Long?) {
        super.onProgressUpdate(*values)
        mCallback.onProgress(values[0], values[1])
    }

    override fun doInBackground(vararg params: ArrayList<Metadata>?): File? {
        val items = params[0]!!
        totalCount = items.size
        try {
            items.forEachIndexed { i, item ->
                index = i
                val size = items.size
                when (item) {
                    is FileMetadata -> {
                        // Single file
                        mCallback.onItemStart(i, size, item.name)
                        val file = File(path, item.name)
                        downloadFile(file, item)

                        // Only top-level files are announced to the media scanner; files inside
                        // folders are not.
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        intent.data = Uri.fromFile(file)
                        mContext.sendBroadcast(intent)
                    }
                    else -> {
                        // Folder
                        mCallback.onItemStart(i, size, item.name)
                        val dir = File(path, "${item.name}${File.separator}")
                        if (!dir.exists()) dir.mkdir()
                        downloadFolder(dir, item as FolderMetadata)
                    }
                }
            }
        } catch (e: DbxException) {
            this.error = e
        } catch (e: IOException) {
            this.error = e
        }
        return null
    }

    override fun onPostExecute(result: File?) {
        super.onPostExecute(result)
        // also returns the error when it is set, so the Elvis branch runs onComplete only when
        // error is null.
        error?.also { mCallback.onError(it) } ?: mCallback.onComplete()
    }

    override fun onPreExecute() {
        super.onPreExecute()
        mCallback.onStart()
    }
}
