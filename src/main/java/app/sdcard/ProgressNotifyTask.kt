/*
 * Runnable that hands the copy dialog a progress value together with the item file's current size
 * in bytes.
 */
package app.sdcard

import app.model.FileItem2
import com.melvalio.example.presentation.sdcard.SdCardFragment
import java.io.File

class ProgressNotifyTask(
    private val fragment: SdCardFragment,
    private val progress: Double,
    private val image: FileItem2,
) : Runnable {
    override fun run() {
        fragment.copyDialog?.updateProgress(Pair(progress, File(image.path).length()))
    }
}
