package app.sdcard

import app.ui.base.FileItem
import com.melvalio.example.presentation.sdcard.SdCardFragment

/**
 * Reports [size] together with the entry's [FileItem.dateModified] value to
 * the progress dialog.
 */
internal class SizeReportRunnable(
    private val size: Long,
    private val entry: FileItem,
    private val fragment: SdCardFragment
) : Runnable {
    override fun run() {
        // Throws if dateModified is null. The pair is (size as Double, dateModified).
        fragment.dialog?.updateProgress(Pair(size.toDouble(), entry.dateModified!!))
    }
}
