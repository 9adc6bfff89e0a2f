/*
 * Pushes a progress pair to the fragment's copy dialog: the timestamp converted to Double, paired
 * with the file metadata's size.
 */
package app.dropbox.callbacks

import com.dropbox.core.v2.files.FileMetadata
import com.melvalio.example.presentation.dropbox.DropBoxFragment

class DropBoxMetadataRunnable(
    private val timestamp: Long,
    private val fragment: DropBoxFragment,
    private val metadata: FileMetadata
) : Runnable {

    override fun run() {
        fragment.copyDialog?.updateProgress(Pair(timestamp.toDouble(), metadata.size))

    }


}
