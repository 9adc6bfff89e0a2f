package app.compress.task

import android.os.AsyncTask
import androidx.fragment.app.FragmentActivity
import app.activity.runIfActivityAlive
import app.utils.MediaScanHelper
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.dialog.CopyFileDialog
import org.apache.commons.compress.archivers.zip.ZipFile
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.CRC32

/**
 * Extracts a zip archive into a folder off the UI thread: execute(archivePath, folderPath). A
 * CopyFileDialog shows the entry being written, its count and the bytes done; its cancel stops
 * the extraction. When it is done the folder is scanned and its detail dialog shown. A damaged
 * archive (unreadable, a bad entry or CRC, an entry naming a place outside the folder) or a
 * cancel removes what this run wrote and says so in a toast. Files already in the folder under an
 * entry's name are replaced, each only once its entry is read whole.
 */
class DecompressFileController(val activity: FragmentActivity) : AsyncTask<String, Any, Int>() {

    var dialog: CopyFileDialog? = null

    /** The folder the archive goes into, set when the work starts. */
    var path: String = ""

    /** Set on the UI thread by cancel and read between chunks by the worker thread. */
    private val cancelled = AtomicBoolean()

    override fun onPreExecute() {
        super.onPreExecute()
        dialog = CopyFileDialog.newInstance(activity.getString(R.string.decompressing)) {
            cancelled.set(true)
        }
        activity.runIfActivityAlive {
            dialog?.show(activity.supportFragmentManager, "decompress dialog")
        }
    }

    override fun doInBackground(vararg params: String): Int {
        val folder = File(params[1])
        path = folder.absolutePath
        // What this run made, in order, so a failure or a cancel can take it away again.
        val made = ArrayList<File>()
        val result = try {
            extract(File(params[0]), folder, made)
        } catch (e: IOException) {
            FAILED
        }
        if (result != DONE) made.asReversed().forEach { it.delete() }
        return result
    }

    private fun extract(archive: File, folder: File, made: MutableList<File>): Int {
        ZipFile.builder().setFile(archive).get().use { zip ->
            val entries = zip.entries.toList()
            val total = entries.sumOf { it.size.coerceAtLeast(0L) }
            val root = folder.canonicalFile
            var done = 0L
            val buffer = ByteArray(64 * 1024)
            makeFolder(folder, made)
            entries.forEachIndexed { index, entry ->
                if (cancelled.get()) return CANCELLED
                val target = File(folder, entry.name)
                if (!target.canonicalPath.startsWith(root.path + File.separator)) {
                    throw IOException("Entry outside the folder: ${entry.name}")
                }
                publishProgress(index + 1, entries.size, entry.name)
                if (entry.isDirectory) {
                    makeFolder(target, made)
                    return@forEachIndexed
                }
                makeFolder(target.parentFile!!, made)
                val part = File(target.parentFile, target.name + ".part")
                made.add(part)
                val crc = CRC32()
                zip.getInputStream(entry).use { input ->
                    part.outputStream().use { output ->
                        var count = input.read(buffer)
                        while (count >= 0) {
                            if (cancelled.get()) return CANCELLED
                            output.write(buffer, 0, count)
                            crc.update(buffer, 0, count)
                            done += count
                            publishProgress(done, total)
                            count = input.read(buffer)
                        }
                    }
                }
                if (entry.crc != -1L && entry.crc != crc.value) throw IOException("CRC error in ${entry.name}")
                if (!target.exists()) made.add(target) else target.delete()
                if (!part.renameTo(target)) throw IOException("Could not write $target")
                made.remove(part)
                if (entry.time > 0) target.setLastModified(entry.time)
            }
        }
        return DONE
    }

    /** Makes folder and its missing parents, noting each one made. */
    private fun makeFolder(folder: File, made: MutableList<File>) {
        if (folder.isDirectory) return
        folder.parentFile?.let { makeFolder(it, made) }
        if (!folder.mkdir()) throw IOException("Could not create $folder")
        made.add(folder)
    }

    override fun onProgressUpdate(vararg values: Any) {
        super.onProgressUpdate(*values)
        // Three values: entry number, entry count and name; two: bytes done and bytes in all.
        if (values.size == 3) {
            dialog?.updateProgress((values[0] as Int) to (values[1] as Int), values[2] as String)
        } else {
            dialog?.updateProgress(Pair<Number, Number>(values[0] as Long, values[1] as Long))
        }
    }

    override fun onPostExecute(result: Int) {
        super.onPostExecute(result)
        when (result) {
            DONE -> {
                activity.runIfActivityAlive(DismissDecompressDialog(this))
                dialog = null
                MediaScanHelper.scanFolder(activity, File(path))
                activity.runIfActivityAlive(ShowDecompressDetailAction(this))
            }

            else -> {
                activity.runIfActivityAlive(DismissDecompressDialogOnClose(this))
                dialog = null
                ToastUtils.show(
                    activity, 1,
                    activity.getString(if (result == CANCELLED) R.string.decompress_cancelled else R.string.decompress_failed)
                )
            }
        }
    }

    private companion object {
        const val DONE = 0
        const val FAILED = 1
        const val CANCELLED = 2
    }
}
