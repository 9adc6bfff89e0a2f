/*
 * Callback that receives a document and hands it, with the stored name, to FileRenameRunnable on
 * the UI thread.
 */
package app.dalrirel

import app.dispatch.FileRenameRunnable
import app.ui.base.FileItem
import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class ShowDocumentLambda(private val f: DalriRelFragment, private val name: String) : (FileItem) -> Unit {
    override fun invoke(baseDoc: FileItem) {
        // Skipped entirely when the fragment has no activity.
        f.activity?.runOnUiThread(FileRenameRunnable(3, f, baseDoc, name))
    }
}
