/*
 * Takes a file item and posts a RenameFileRunnable built from the fragment, that item and the
 * stored label to the UI thread. Nothing runs when the fragment has no activity.
 */
package app.media.actions

import com.melvalio.example.presentation.media.MediaFragment
import app.ui.base.FileItem

class DocumentUiCallback(
    private val fragment: MediaFragment,
    private val label: String
) : (FileItem) -> Unit {
    override fun invoke(baseDoc: FileItem) {
        fragment.activity?.runOnUiThread(RenameFileRunnable(fragment, baseDoc, label))
    }
}
