package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Context
import android.media.MediaScannerConnection
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's media scanner, which answers every scan: Robolectric's keeps the paths but never
 * calls back. Each path is reported done at once, with no content URI (nothing is indexed). Use
 * with @Config(shadows = [DeviceMediaScanner::class]).
 */
@Implements(MediaScannerConnection::class)
class DeviceMediaScanner {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(
            context: Context,
            paths: Array<String>,
            mimeTypes: Array<String>?,
            callback: MediaScannerConnection.OnScanCompletedListener?
        ) {
            paths.forEach { callback?.onScanCompleted(it, null) }
        }
    }
}
