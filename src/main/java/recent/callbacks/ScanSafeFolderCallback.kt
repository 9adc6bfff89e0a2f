package recent.callbacks

import android.media.MediaScannerConnection
import app.cloud.SafeFolder
import app.cloud.RecentItem
import app.activity.MediaScanListener
import com.melvalio.example.presentation.recent.RecentFragment
import kotlin.Unit

class ScanSafeFolderCallback(
    private val fragment: RecentFragment,
    private val image: RecentItem
) : (SafeFolder?) -> Unit {

    /**
     * A null folder does nothing. Otherwise the item's path is rescanned and the folder saved. Any
     * exception is swallowed, and if scanFile throws, the save is skipped.
     */
    override fun invoke(folder: SafeFolder?) {
        folder?.let { safeFolder ->
            fragment.let { initial ->
                try {
                    MediaScannerConnection.scanFile(
                        initial.context,
                        arrayOf(image.path),
                        null,
                        MediaScanListener()
                    )
                    initial.recentViewModel.safeFolder(
                        safeFolder
                    )
                } catch (e: Exception) {
                    // failures while scanning or saving are ignored
                }
            }
        }
    }
}
