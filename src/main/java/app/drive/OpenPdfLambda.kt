/*
 * Supplies a callback that starts PDFViewerActivity with the file's absolute path under
 * "pdf_extra". When the fragment has no activity, nothing is started.
 */
package app.drive

import app.activity.AppUtils
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity
import java.io.File

val GoogleDriveFragment.openPdf: (File) -> Unit
    get() = { file ->
        activity?.let { act ->
            act.startActivity (
                AppUtils.createIntentWithExtras (
                    act, PDFViewerActivity::class.java, "pdf_extra" to file.absolutePath
                )
            )
        }
    }
