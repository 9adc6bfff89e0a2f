/*
 * Builds the activity's MediaItem from a local file and tags it as video. It then binds the player
 * view on the main thread through BindPlayerViewCoroutine.
 */
package app.videoplayer

import app.binding.MediaPlayerBinding
import app.cloud.MediaItem
import app.model.FileCategory
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMediaFileCoroutine(
    private val activity: VideoPlayerActivity,
    private val file: File,
    private val binding: MediaPlayerBinding,
) {
    suspend fun run() {
        activity.mediaItem = MediaItem().apply {
            title = file.nameWithoutExtension
            size = file.length()
            // lastModified is in milliseconds; dividing by 1000 stores whole seconds, e.g. 12345
            // becomes 12.
            dateModified = file.lastModified() / 1000
            path = file.absolutePath
            type = FileCategory.VIDEO
        }
        // Android views must be touched on the main thread, so the player and view setup switch to
        // Main; the file reads above run on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            BindPlayerViewCoroutine(activity, binding).run()
        }
    }
}
