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
     * A null folder does nothing. Otherwise the folder is saved and the item's path rescanned. Any
     * exception is swallowed; a failing scan can't skip the save.
     */
    override fun invoke(folder: SafeFolder?) {
        folder?.let { safeFolder ->
            fragment.let { initial ->
                try {
                    initial.recentViewModel.safeFolder(
                        safeFolder
                    )
                    MediaScannerConnection.scanFile(
                        initial.context,
                        arrayOf(image.path),
                        null,
                        MediaScanListener()
                    )
                } catch (e: Exception) {
                    // failures while scanning or saving are ignored
                }
            }
        }
    }
}
