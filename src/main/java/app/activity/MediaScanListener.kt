package app.activity

import android.media.MediaScannerConnection
import android.net.Uri
import com.melvalio.example.FileManagerApp

/** Tells the observers of a scanned file's MediaStore entry that it changed. */
class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        if (uri != null) FileManagerApp.instance?.contentResolver?.notifyChange(uri, null)
    }
}
