/*
 * Recognises database files when their last extension is one of six exact names, and gives them
 * the generic document drawable.
 */
package app.filetype

import com.filemanager.managefile.fileexplorer.fileextractor.R

class DatabaseFilter : FileFilter {
    override fun matches(fileName: String): Boolean {
        if (!fileName.contains("."))
            return false

        // A name ending in a dot, such as "data.", yields an empty extension, which matches
        // nothing, so the method returns false.
        val fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1)

        when (fileExtension) {
            "db", "dbf", "mdb", "pdb",
            "sql", "accdb" -> return true
        }
        return false
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_doc_others
    }
}
