/*
 * Passes the video path to AppUtils.addToTrash as VIDEO and ignores progress; TrashCallbackLambda
 * receives the resulting TrashFolderItem.
 */
package app.mediapreview

import app.cloud.MediaItem
import app.callbacks2.AppUtils
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment

suspend fun moveToTrashCoroutine(
    video: MediaItem,
    fragment: MediaPreviewFragment
) {
    AppUtils.addToTrash(video.path!!, "VIDEO", ProgressNoOpLambda, TrashCallbackLambda(fragment))
}
