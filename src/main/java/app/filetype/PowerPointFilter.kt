/*
 * Recognises PowerPoint files from the extensions "ppt" and "pptx" after the last dot, and
 * supplies the pptx drawable.
 */
package app.filetype

import com.filemanager.managefile.fileexplorer.fileextractor.R

class PowerPointFilter : FileFilter {
    override fun matches(fileName: String): Boolean {
        if (!fileName.contains("."))
            return false

        val pptExtension = fileName.substring(fileName.lastIndexOf(".") + 1)

        // The comparison is exact, so "slides.PPTX" does not match.
        return pptExtension == "ppt" || pptExtension == "pptx"
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_doc_pptx
    }
}
