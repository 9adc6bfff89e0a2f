package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Context
import android.media.MediaScannerConnection
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The media scanner as a device has it: each scanned path is reported to the caller's listener
 * (Robolectric's own shadow keeps the paths and never reports).
 */
@Implements(MediaScannerConnection::class)
class CompletingMediaScanner {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            paths?.forEach { callback?.onScanCompleted(it, null) }
        }
    }
}
