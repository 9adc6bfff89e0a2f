/*
 * On a true confirmation, runs the decompress controller from the item's path to a uniquely named
 * sibling in the same directory; false does nothing.
 */
package app.sdcard

import app.compress.task.DecompressFileController
import app.model.FileItem2
import app.utils.FileNameUtils
import com.melvalio.example.presentation.sdcard.SdCardFragment
import java.io.File

class RenameFileLambda2(
    private val image: FileItem2,
    private val fragment: SdCardFragment,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            val fileName = image.path
            // requireActivity throws if the fragment is no longer attached.
            val task = DecompressFileController(fragment.requireActivity())
            val file = File(image.path)
            val n = FileNameUtils.uniqueName(file)
            val file2 = File(file.parent, n)
            task.execute(fileName, file2.absolutePath)
        }
    }
}
