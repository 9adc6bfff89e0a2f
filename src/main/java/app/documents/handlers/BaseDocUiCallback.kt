/*
 * Receives a FileItem and posts an ActionRunnable, built from the fragment, that item and the
 * stored path, to the UI thread.
 */
package app.documents.handlers

import app.dispatch.ActionRunnable
import app.ui.base.FileItem
import com.melvalio.example.presentation.documents.DocumentsFragment

class BaseDocUiCallback(
    private val fragment: DocumentsFragment,
    private val path: String,
) : (FileItem) -> Unit {

    override fun invoke(baseDoc: FileItem) {
        // If the fragment has no activity attached, the safe call skips posting and nothing runs.
        fragment.activity?.runOnUiThread(ActionRunnable(2, fragment, baseDoc, path))
    }
}
