/*
 * Runnable that pushes a progress value and the current byte length of the item's file to the copy
 * dialog.
 */
package app.sdcard

import app.model.FileItem2
import com.melvalio.example.presentation.sdcard.SdCardFragment
import java.io.File

class CopyProgressTask(
    private val fragment: SdCardFragment,
    private val progress: Double,
    private val image: FileItem2,
) : Runnable {
    override fun run() {

        fragment.copyDialog?.updateProgress(Pair(progress, File(image.path).length()))
    }
}
