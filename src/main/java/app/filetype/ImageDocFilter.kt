/*
 * Matches names whose text after the last dot is "pct", "pdf" or "idnn", and gives them the
 * generic document drawable.
 */
package app.filetype

import com.filemanager.managefile.fileexplorer.fileextractor.R

class ImageDocFilter : FileFilter {
    override fun matches(fileName: String): Boolean {
        if (!fileName.contains("."))
            return false

        val fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1)

        // "pdf" is also accepted by PdfFilter, so a lowercase pdf name matches both filters.
        return fileExtension == "pct" || fileExtension == "pdf" || fileExtension == "idnn"
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_doc_others
    }
}
