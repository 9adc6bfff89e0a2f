package app.documents.handlers

import app.activity.withActivity
import app.callbacks2.AppUtils
import app.cloud.DocumentItem
import app.model.FileItem2
import app.trash.SelectionTrashTask
import com.melvalio.example.presentation.documents.DocumentsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** The selected documents deleted for good, under the progress dialog (TrashOperationLambda). */
suspend fun DeleteFilesCoroutine(fragment: DocumentsFragment, items: ArrayList<DocumentItem>) = fragment.runOnSelection {
    AppUtils.deleteFiles(fragment.requireContext(), ArrayList(items.map { it.path!! })) {}
}

/** The selected documents moved to the trash and recorded there (SelectionTrashTask). */
suspend fun MoveToTrashCoroutine(fragment: DocumentsFragment, items: ArrayList<DocumentItem>) = fragment.runOnSelection {
    val files = items.map { FileItem2(it.path!!, File(it.path!!).name, size = it.size ?: 0L) }
    SelectionTrashTask(fragment.requireContext(), files, fragment.progressDialog).run()
}

/** Shows the dialog, runs work, then reads the documents again, closes the dialog and ends the selection. */
private suspend fun DocumentsFragment.runOnSelection(work: suspend () -> Unit) {
    withContext(Dispatchers.Main) { progressDialog?.show(childFragmentManager, "") }
    work()
    withContext(Dispatchers.Main) {
        withActivity(DocumentsActivityLambda(this@runOnSelection))
        withActivity(DocumentsDismissLambda(this@runOnSelection))
        job = null
        documentsViewModel.selectionModeLive.value = false
    }
}
