/*
 * Function object that, given a FileItem, posts a PathUpdateTask for the fragment and path to the
 * UI thread.
 */
package app.ui.listeners

import app.ui.base.FileItem
import com.melvalio.example.presentation.audios.AudiosFragment

class AddSafeFolderCallback(
    val fragment: AudiosFragment,
    val path: String,
) :
    (FileItem) -> Unit {
    override fun invoke(baseDoc: FileItem) {

        // A detached fragment has no activity, so the task is silently dropped.
        fragment.activity?.runOnUiThread(
            PathUpdateTask(
                fragment,
                baseDoc,
                path
            )
        )
    }

}
