/*
 * Compression listener that ignores start and progress events. On completion it shows the details
 * dialog for the compressed file, on the UI thread, through the fragment's activity.
 */
package app.mediapreview

import app.compress.task.CompressListener
import app.activity.withActivity
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment

class FilePathCallback(
    private val fragment: MediaPreviewFragment
) : CompressListener {
    override fun onProgress(vararg values: String?) {}

    override fun onComplete(path: String) {
        fragment.activity?.runOnUiThread { fragment.withActivity(ShowCompressedDetailLambda(fragment, path)) }
    }

    override fun onStart() {}
}
