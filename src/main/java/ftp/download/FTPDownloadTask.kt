package ftp.download

import app.cloud.FileEntry
import folder.CurrentFolderHolder
import app.thumbnail.BackgroundTask
import app.thumbnail.OperationCallback
import kotlinx.coroutines.ensureActive
import java.io.File
import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.coroutineContext

class FTPDownloadTask(val recursive: Boolean, private val networkClient: CurrentFolderHolder,  private val destination: File, val callback: OperationCallback<String, Pair<Long, Long>>, private val move: Boolean = false) : BackgroundTask<List<FileEntry>, String, Pair<Long, Long>>() {
    /** Bytes written so far and the bytes known to come. */
    private var done = 0L
    private var total = 0L

    private suspend fun downloadFile(file: FileEntry, destination: File) {
        coroutineContext.ensureActive()
        val target = File(destination, file.name)
        val context = coroutineContext
        // Each block written moves the progress on; a cancelled task stops the transfer there.
        val counting = object : FilterOutputStream(target.outputStream()) {
            override fun write(b: ByteArray, off: Int, len: Int) {
                context.ensureActive()
                out.write(b, off, len)
                done += len
                publishProgress(done to total)
            }
        }
        // A transfer that breaks off (the server gone, the task cancelled) leaves no part file.
        val received = try {
            counting.use { networkClient.download(file.path, it) }
        } catch (e: Exception) {
            target.delete()
            throw e
        }
        if (!received) {
            target.delete()
            throw IOException("The server refused ${file.path}")
        }
    }

    private suspend fun downloadFolder(fileEntry: FileEntry, destination: File) {
        val directory = File(destination, fileEntry.name)
        // The local folder is made before the remote listing, so an empty remote folder arrives
        // as an empty folder.
        if (!directory.exists()) {
            directory.mkdir()
        }
        val children = networkClient.listFiles(fileEntry.path)
            .filter { it.name != "." && it.name != ".." }
            .map { FileEntry(it.name, "${fileEntry.path.trimEnd('/')}/${it.name}", it.isDirectory, it.size.toString()) }
        total += children.filter { !it.isDirectory }.sumOf { it.size.toLongOrNull() ?: 0L }
        for (child in children) {
            if (!child.isDirectory) {
                downloadFile(child, directory)
            } else if (recursive || move) {
                downloadFolder(child, directory)
            }
        }
    }

    /**
     * Writes each entry into destination (a folder with what it holds, its subfolders too when
     * recursive or moving), and gives destination's path. A move deletes the entries on the server once all
     * of them arrived.
     */
    override suspend fun onBackground(input: List<FileEntry>): String {
        done = 0L
        total = input.filter { !it.isDirectory }.sumOf { it.size.toLongOrNull() ?: 0L }
        destination.mkdirs()
        for (entry in input) {
            if (entry.isDirectory) {
                downloadFolder(entry, destination)
            } else {
                downloadFile(entry, destination)
            }
        }
        if (move) {
            for (entry in input) {
                coroutineContext.ensureActive()
                if (!networkClient.delete(entry.path, entry.isDirectory)) throw IOException("The server kept ${entry.path}")
            }
        }
        return destination.absolutePath
    }

    override fun onPreExecute() = callback.onStart()

    override fun onProgressUpdate(progress: Pair<Long, Long>) = callback.onProgress(progress)

    override fun onPostExecute(result: String) = callback.onSuccess(result)

    override fun onFailed(error: Exception) = callback.onFailure()
}
