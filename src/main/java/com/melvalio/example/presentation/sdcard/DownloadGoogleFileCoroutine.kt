/*
 * Opens the target file for writing and passes it, via an a_2 whose c is i_2(fragment, item), to
 * IOUtil.b together with the stream. use closes the file stream even on failure, but the input
 * stream is left open. No dispatcher switch happens here.
 */
package com.melvalio.example.presentation.sdcard

import cloud.FileItem
import com.applovin.exoplayer2.a.i_2
import com.dropbox.core.util.IOUtil
import com.dropbox.core.util.a_2
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class DownloadGoogleFileCoroutine(
    private val file: File,
    private val stream: InputStream,
    private val fragment: SdCardFragment,
    private val item: FileItem
) {
    suspend fun run() {
        FileOutputStream(file).use { outs ->
            IOUtil.b(
                stream, a_2(
                    outs
                ).apply {
                    // Progress listener for the written bytes
                    c = i_2(fragment, item)
                }
            )
        }
    }
}
