/*
 * Recognises PDF names by the text after the last dot, and returns the pdf drawable as their icon.
 */
package app.filetype

import com.filemanager.managefile.fileexplorer.fileextractor.R

class PdfFilter : FileFilter {
    override fun matches(fileName: String): Boolean {
        if (!fileName.contains("."))
            return false

            val fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1)

        // Only the all-lowercase and all-uppercase spellings match, so "report.Pdf" returns false.
        return fileExtension == "pdf" || fileExtension == "PDF"
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_doc_pdf
    }
}
