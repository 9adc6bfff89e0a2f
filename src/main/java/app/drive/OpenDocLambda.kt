/*
 * Supplies a callback that starts DocViewerActivity with the file's absolute path under the
 * "doc_extra" key. When the fragment has no activity, nothing is started.
 */
package app.drive

import app.activity.AppUtils
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.ui.activities.docviewer.DocViewerActivity
import java.io.File

val GoogleDriveFragment.openDoc: (File) -> Unit
    get() = { file ->
        activity?.let { act ->
            act.startActivity (
                AppUtils.createIntentWithExtras (
                    act, DocViewerActivity::class.java, "doc_extra" to file.absolutePath
                )
            )
        }
    }
