package app.search.clicks

import android.app.Activity
import android.media.MediaScannerConnection
import androidx.fragment.app.FragmentActivity
import com.melvalio.example.presentation.dialog.CompressedFileDetailDialog

/** A finished archive made from search results: scanned into the media store, then its details shown. */
class AppInfo private constructor(private val activity: Activity, val name: String) {

    var filePath: String? = null

    fun broadcastMediaScanner(path: String) {
        MediaScannerConnection.scanFile(activity, arrayOf(path), null, null)
    }

    /** Shows the archive's details; onClose runs when the dialog closes. */
    fun notify(info: AppInfo, onClose: () -> Unit) {
        val path = info.filePath ?: return
        val host = activity as? FragmentActivity ?: return
        CompressedFileDetailDialog.newInstance(path, onClose).show(host.supportFragmentManager, "")
    }

    companion object {
        fun make(activity: Activity, name: String): AppInfo = AppInfo(activity, name)
    }
}
