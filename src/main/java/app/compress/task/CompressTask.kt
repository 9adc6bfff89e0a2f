/*
 * Builds an archive on a background thread while a progress dialog shows its state and a listener
 * receives every update. onPreExecute notifies the listener, hooks the dialog's cancel to a shared
 * flag and shows the dialog. doInBackground hands the CInfo settings to the native archiver with
 * this task as its callback. The archiver's callbacks store sizes and publish either a file name
 * or a tagged pair ("-P", "-R", "-E"), which onProgressUpdate applies on the main thread.
 * checkBreak reads the cancel flag, and onPostExecute dismisses the dialog, reports the archive
 * name and requests a media scan.
 */
package app.compress.task

import android.os.AsyncTask
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.activity.runIfActivityAlive
import app.utils.MediaScanHelper
import com.melvalio.example.presentation.dialog.CompressDialog
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.mg.zeearchiver.Archive
import com.mg.zeearchiver.UpdateCallback
import com.mg.zeearchiver.utils.compression.CInfo
import java.util.concurrent.atomic.AtomicBoolean

class CompressTask(val activity: FragmentActivity, val compressListener: CompressListener) :
    AsyncTask<Any, String, Any>(), UpdateCallback {

    /**
     * Byte total from setTotal, used as the percent divisor; written on the archiver thread and
     * read on the main thread.
     */
    private var total = 0L

    private var completed = 0L

    private var ratioTotal = 0L

    private var ratioCompleted = 0L

    var dialog: CompressDialog? = null

    /**
     * Atomic because the dialog sets it on the main thread while the archiver polls it from the
     * background thread.
     */
    private val cancelled = AtomicBoolean()

    private var archiveName: String = ""

    override fun onPreExecute() {
        super.onPreExecute()
        compressListener.onStart()
        // The cancel hook is set on the dialog class, not the instance, so the latest task to
        // start replaces any earlier hook.
        CompressDialog.onCancel = {
            cancelled.set(true)
            activity.runIfActivityAlive(DismissCompressDialogAfterCancel(this))
            dialog = null
        }
        dialog = CompressDialog()
        activity.runIfActivityAlive {
            dialog?.show(activity.supportFragmentManager, "compress dialog")
        }
    }

    override fun doInBackground(vararg p0: Any?): Any? {
        // Only the first argument is read; a null CInfo skips archiving, leaves archiveName empty,
        // and onPostExecute still runs.
        val info = p0[0] as CInfo?
        var init: Int
        if (info != null) {
            // Throws if ArchiveName is null, so the task fails before reaching the archiver.
            archiveName = info.ArchiveName!!
            init = Archive().createArchive(
                info.ArchiveName, info.files, info.files.size, info.Level,
                info.Dictionary, info.Order, info.OrderMode,
                info.SolidIsSpecified,
                info.SolidBlockSize,
                info.Method, info.EncryptionMethod, info.FormatIndex, info.EncryptHeaders,
                info.EncryptHeadersIsAllowed, info.Password, info.MultiThreadIsAllowed, this
            )
            // A nonzero result from createArchive is shown as an error pair; zero publishes a
            // one-value update instead.
            if (init != 0) {
                publishProgress("-E", "Error:code $init")
            } else {
                publishProgress(null)
            }
        }
        return null
    }

    override fun onProgressUpdate(vararg values: String?) {
        super.onProgressUpdate(*values)
        // One value is a file name from getStream; two values are a tag followed by a payload.
        when (values.size) {
            1 -> {
                dialog?.binding?.messageText?.text = values[0]
            }

            2 -> {
                if ("-R".equals(values[0], true)) {
                    if (ratioCompleted != Long.MAX_VALUE && ratioTotal != Long.MAX_VALUE && ratioTotal != 0L) {
                        val percent = ratioCompleted * 100 / ratioTotal
                    }
                } else if ("-P".equals(values[0], true)) {
                    // Prevents division by zero when no total was reported; for example, completed
                    // 250 and total 1000 give 25, shown as the compressing string followed by
                    // "25%".
                    if (total == 0L) {
                        total = 1L
                    }
                    val percent: Int = (completed * 100 / total).toInt()
                    if (percent != Int.MAX_VALUE) {
                        with(dialog?.binding) {
                            val s = "${activity.getString(R.string.compressing)} $percent%"
                            this?.percentText?.text = s
                            this?.progressBar?.progress = 100 * percent
                        }

                    }
                } else if ("-E".equals(values[0], true)) {
                    dialog?.binding?.messageText?.text = values[1]
                }
            }
        }


        // The listener gets every update unchanged, including the raw tags.
        compressListener.onProgress(*values)
    }

    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)
        // The dismiss action reads owner.dialog when it runs, so this call is made before the
        // field is cleared.
        activity.runIfActivityAlive(DismissCompressDialogOnComplete(this))
        dialog = null
        compressListener.onComplete(archiveName)

        // The new archive path is scanned so it becomes visible to media queries.
        MediaScanHelper.scanPaths(activity, listOf(archiveName))
    }

    override fun startArchive(name: String?, isDir: Boolean): Long {
        return 0
    }

    override fun getStream(name: String?, isDir: Boolean): Long {
        // Called for each entry; its name becomes a one-value update shown as the dialog message.
        publishProgress(name)
        return 0
    }

    // E_ABORT (0x80004004) tells the native archiver to stop
    override fun openCheckBreak(): Long {
        return if (cancelled.get())
            -0x7fffbffc
        else
            0
    }

    override fun openSetCompleted(p0: Long, p1: Long): Long {
        return 0
    }

    /**
     * Polled by the archiver during work, so a cancel takes effect at its next check.
     */
    override fun checkBreak(): Long {
        return if (cancelled.get())
            -0x7fffbffc
        else
            0
    }

    override fun setOperationResult(p0: Long): Long {
        return 0
    }

    override fun setTotal(size: Long): Long {
        total = size
        // Resets progress so percentages restart from zero for the new total.
        completed = 0
        return 0
    }

    override fun setCompleted(completed: Long): Long {
        this.completed = completed
        publishProgress("-P", "")
        return 0
    }

    override fun setRatioInfo(inSize: Long, outSize: Long): Long {
        this.ratioTotal = inSize
        this.ratioCompleted = outSize
        // Sizes are stored before posting so the main thread reads the values from this call.
        publishProgress("-R", "")
        return 0
    }

    override fun setNumFiles(p0: Long): Long {
        return 0
    }

    override fun scanProgress(p0: Long, p1: Long, p2: String?): Long {
        Log.d("TAG", "scanProgress: ")
        return 0
    }

    override fun addErrorMessage(p0: String?) {
        Log.d("TAG", "addErrorMessage: $p0")
        // Archiver errors are shown in the dialog through the "-E" branch.
        publishProgress("-E", p0)
    }
}
