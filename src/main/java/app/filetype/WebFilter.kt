/*
 * Recognises web-related files by their last extension, checked against a fixed lowercase list,
 * and gives them the generic document drawable.
 */
package app.filetype

import com.filemanager.managefile.fileexplorer.fileextractor.R

class WebFilter : FileFilter {
    override fun matches(fileName: String): Boolean {
        if (!fileName.contains("."))
            return false

        // For "index.min.js" the extension is "js", which matches.
        val fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1)

        when (fileExtension) {
            "js", "asp", "cer", "cfm", "csr",
            "css", "dcr", "htm", "jsp", "php",
            "rss", "aspx", "html", "xhtml" -> return true
        }
        return false
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_doc_others
    }
}
