/*
 * Marks executables and installable packages by the extension after the last dot, and shows the
 * apk drawable for them.
 */
package app.filetype

import com.filemanager.managefile.fileexplorer.fileextractor.R

class ExecutableFilter : FileFilter {
    override fun matches(fileName: String): Boolean {
        if (!fileName.contains("."))
            return false

        // For "setup.v2.exe" the extension is "exe", so earlier dots in the name are ignored.
        val fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1)

        when (fileExtension) {
            "gadget", "apk", "app", "bat",
            "cgi", "com", "exe", "jar",
            "wsf" -> return true
        }
        return false
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_apk
    }
}
