/*
 * Reports copy progress to whichever storage fragment started the copy, picking the fragment and
 * item types from the type code.
 */
package app.internalstorage.callbacks

import app.model.FileItem2
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import java.io.File

internal class CopyProgressTask(
    private val fragment: BaseFragment<*>,
    private val progress: Double,
    private val image: Any?,
    private val type: Int
) : Runnable {
    override fun run() {
        // Type 0 expects an InternalStorageFragment with a FileItem2 image; every other value
        // expects an SdCardFragment with a File, and a mismatched pairing throws
        // ClassCastException.
        when (type) {
            0 -> {
                val internalFragment = fragment as InternalStorageFragment
                internalFragment.copyDialog?.updateProgress(Pair(progress, File((image as FileItem2).path).length()))
            }
            else -> {
                val sdFragment = fragment as SdCardFragment
                val file = image as File
                sdFragment.copyDialog?.updateProgress(Pair(progress, file.length()))
            }
        }
    }
}
