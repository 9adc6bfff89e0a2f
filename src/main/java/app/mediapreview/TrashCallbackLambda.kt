/*
 * Receives a trash entry and records it through addTrashFolderCoroutine on the IO dispatcher.
 */
package app.mediapreview

import androidx.lifecycle.viewModelScope
import app.cloud.TrashFolderItem
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment
import app.media.actions.addTrashFolderCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrashCallbackLambda(
    private val fragment: MediaPreviewFragment
) : (TrashFolderItem) -> Unit {

    override fun invoke(trash: TrashFolderItem) {
        fragment.mediaViewModel.run {
            // Launched in viewModelScope, so the work follows the view model's lifetime rather
            // than the fragment's; this@run passes the view model itself.
            viewModelScope.launch(
                Dispatchers.IO,
                block = { addTrashFolderCoroutine(this@run, trash) },
            )
        }
    }
}
