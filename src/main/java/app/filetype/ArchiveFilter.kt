/*
 * Classifies a file name as an archive from the text after its last dot, and supplies the zip
 * drawable as its icon.
 */
package app.filetype

import com.filemanager.managefile.fileexplorer.fileextractor.R

class ArchiveFilter : FileFilter {
    override fun matches(fileName: String): Boolean {
        if (!fileName.contains("."))
            return false

        // Taking the text after the last dot turns "backup.tar.gz" into "gz", so only the final
        // suffix is compared.
        val fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1)

        when (fileExtension) {
            "tar.gz", "7z", "gz", "arj", "iso",
            "rar", "tbz", "tgz", "zip", "tbz2" -> return true
        }
        return false
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_doc_zip
    }
}
