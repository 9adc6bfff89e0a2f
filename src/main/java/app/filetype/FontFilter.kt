/*
 * Recognises font files from four exact extensions after the last dot, and returns the generic
 * document drawable as their icon.
 */
package app.filetype

import com.filemanager.managefile.fileexplorer.fileextractor.R

class FontFilter : FileFilter {
    override fun matches(fileName: String): Boolean {
        if (!fileName.contains("."))
            return false

        // A hidden name like ".ttf" still matches, because the text after its only dot is "ttf".
        val fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1)

        when (fileExtension) {
            "fnt", "fon", "otf", "ttf" -> return true
        }
        return false
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_doc_others
    }
}
