/*
 * Copies an input stream into a file while reporting progress: the file's output stream is wrapped
 * in a ProgressOutputStream whose listener is built from the fragment and the selected item.
 */
package com.melvalio.example.presentation.internalstorage

import app.ui.base.DriveFile
import com.applovin.exoplayer2.a.r
import com.dropbox.core.util.ProgressOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class InternalStorageFragment_n(
  private val file: File,
  private val inputStream: InputStream,
  private val fragment: InternalStorageFragment,
  private val itemSelected: DriveFile?
) {
    public suspend fun run() {
        // use closes the file stream whether the copy finishes or throws.
        FileOutputStream(file).use { it ->
            val context = ProgressOutputStream(it)
            context.setListener(r(fragment, itemSelected))
            com.dropbox.core.util.IOUtil.copyStreamToStream(inputStream, context)
        }
    }
}
