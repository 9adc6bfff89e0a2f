/*
 * Recognises Word documents from the extensions "doc" and "docx" after the last dot, and supplies
 * the docx drawable.
 */
package app.filetype

import com.filemanager.managefile.fileexplorer.fileextractor.R

class WordFilter : FileFilter {
    override fun matches(fileName: String): Boolean {
        if (!fileName.contains("."))
            return false

        val wordExtension = fileName.substring(fileName.lastIndexOf(".") + 1)

        // The same two extensions also pass TextFilter, so these names match both filters.
        return wordExtension == "doc" || wordExtension == "docx"
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_doc_docx
    }
}
