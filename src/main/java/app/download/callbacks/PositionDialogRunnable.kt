package app.download.callbacks

import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.downloads.DownloadFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

/**
 * Updates the copy-file dialog of a download fragment (actionId 0, with a position pair)
 * or of an internal storage fragment (otherwise, with a size pair).
 */
class PositionDialogRunnable(
    val fragment: BaseFragment<*>,
    val x: Double,
    val y: Double,
    val actionId: Int,
) : Runnable {
    /**
     * With actionId 0 both values are truncated to Int as a position. Otherwise x stays a Double
     * and only y is truncated to Long, e.g. (2.5, 7.9) gives (2.5, 7).
     */
    override fun run() {
        if (actionId == 0) {
            val downloadFragment = fragment as DownloadFragment
            downloadFragment.copyFileDialog?.updateProgress(Pair(x.toInt(), y.toInt()))
        } else {
            val storageFragment = fragment as InternalStorageFragment
            storageFragment.copyFileDialog?.updateProgress(Pair(x, y.toLong()))
        }
    }
}
