/*
 * Given a confirmation flag, compresses the selected documents into a new zip in external storage,
 * passes completion to ZipCompleteCallback, then leaves selection mode.
 */
package app.documents.handlers

import android.os.Environment
import com.afollestad.materialcab.attached.destroy
import app.callbacks2.AppUtils
import app.cloud.DocumentItem
import com.melvalio.example.presentation.documents.DocumentsFragment
import java.io.File

class ZipCreateAction(
    private val files: ArrayList<DocumentItem>,
    private val fragment: DocumentsFragment,
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        // A false flag leaves the selection and the pending animation as they are.
        if (!confirmed) return

        val env = Environment.getExternalStorageDirectory()
        val destFile = File(env, "${AppUtils.generateArchiveName()}.zip")
        // Every document must have a path; a null one throws before compression begins.
        val paths = ArrayList(files.map { it.path!! })

        AppUtils.compressFiles(
            files = paths,
            desPath = destFile.absolutePath,
            activity = fragment.requireActivity(),
            compressListener = ZipCompleteCallback(fragment, destFile),
        )

        // The shared pendingAnimation is destroyed and cleared once compressFiles returns.
        DocumentsFragment.pendingAnimation?.let { it.destroy() }
        DocumentsFragment.pendingAnimation = null
        fragment.sharedViewModel().selectionModeLive.value = false
    }
}
