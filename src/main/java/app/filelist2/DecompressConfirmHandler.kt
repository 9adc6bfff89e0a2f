/*
 * Runs after the decompress confirmation. A positive answer extracts the chosen archive into a
 * folder beside it, and a negative answer does nothing.
 */
package app.filelist2

import app.compress.task.DecompressFileController
import app.cloud.DocumentItem as DocumentFile
import app.utils.FileNameUtils
import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment
import java.io.File

class DecompressConfirmHandler(
    private val document: DocumentFile,
    private val fragment: AllDalriRelFolderFragment
) : (Boolean) -> Unit {
    override fun invoke(select: Boolean) {
        when (select) {

            true -> {

                // Throws if the document has no path; DocumentItemClickListener builds this
                // handler only for items whose path is non-null.
                val zipFile = document.path!!
                val activity = fragment.requireActivity()


                val zipFileent = File(zipFile)


                // The target folder sits in the archive's parent directory and is named by
                // FileNameUtils.baseName of the archive, so /a/b/x.zip extracts to a folder under
                // /a/b.
                val destinationFolder = File(zipFileent.parent, FileNameUtils.baseName(zipFileent))


                DecompressFileController(activity)
                    .execute(
                        zipFile,
                        destinationFolder.absolutePath
                    )

            }

            else -> {

            }
        }
    }
}
