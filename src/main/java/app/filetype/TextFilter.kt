/*
 * Recognises text and word-processor documents by the extension after the last dot, and gives them
 * the text drawable as their icon.
 */
package app.filetype

import com.filemanager.managefile.fileexplorer.fileextractor.R

class TextFilter : FileFilter {
    override fun matches(fileName: String): Boolean {
        if (!fileName.contains("."))
            return false

        val fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1)

        // "doc" and "docx" are also accepted by WordFilter, so names with those extensions match
        // both filters.
        when (fileExtension) {
            "doc", "log", "msg", "odt", "rtf",
            "tex", "txt", "wpd", "wps", "docx",
            "pages" -> return true
        }
        return false
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_doc_txt
    }
}
