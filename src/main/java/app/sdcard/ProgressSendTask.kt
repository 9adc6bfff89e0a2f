/*
 * Runnable that sends the copy dialog a progress value paired with the current length, in bytes,
 * of the item's file.
 */
package app.sdcard

import app.model.FileItem2
import com.melvalio.example.presentation.sdcard.SdCardFragment
import java.io.File

class ProgressSendTask(
    private val fragment: SdCardFragment,
    private val progress: Double,
    private val image: FileItem2,
) : Runnable {
    override fun run() {
        fragment.copyDialog?.updateProgress(Pair(progress, File(image.path).length()))
    }
}
