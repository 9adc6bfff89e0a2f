/*
 * Reacts to the end of compression by saving a recent-file record for the archive and showing its
 * detail dialog. The file also holds two Activity callbacks, one to load APKs and one to show
 * compressed-file details. onComplete takes the name, size and modified time from the File it was
 * built with. The dialog opens with the path the compressor reports.
 */
package app.media.actions

import android.app.Activity
import app.compress.task.CompressListener
import app.database.ZipFileRecord
import com.melvalio.example.presentation.dialog.CompressedFileDetailDialog
import com.melvalio.example.presentation.media.MediaFragment
import java.io.File

class ZipProgressListener(
    private val fragment: MediaFragment,
    private val file: File
) : CompressListener {
    override fun onComplete(path: String) {
        val mainViewModel = fragment.mainViewModel()
        val name = file.name
        val absolutePath = file.absolutePath
        // length and lastModified are read when onComplete runs, and java.io.File returns 0 for
        // both if the file is missing.
        val length = file.length()
        val lastModified = file.lastModified()
        val currentTimeMillis = System.currentTimeMillis()
        mainViewModel.insertRecent(
            ZipFileRecord(0L, name, absolutePath, length, lastModified, "ZIP", currentTimeMillis)
        )
        // The record is saved regardless. If the fragment has no activity, no dialog appears.
        fragment.activity?.runOnUiThread {
            val dialog = CompressedFileDetailDialog.newInstance(path, EmptyCallback)
            dialog.show(fragment.childFragmentManager, "")
        }
    }

    /**
     * Start and progress messages are ignored here.
     */
    override fun onStart() {
    }

    override fun onProgress(vararg values: String?) {
    }
}

class ZipMainActivityLambda(
    private val fragment: MediaFragment
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        // The Activity argument is ignored. requireActivity throws if the fragment is detached.
        fragment.mainViewModel().loadApks(fragment.requireActivity())
    }
}

class CompressedDetailLambda(
    private val fragment: MediaFragment,
    private val path: String
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        // Shows the same dialog as onComplete, but for a path given at construction.
        val dialog = CompressedFileDetailDialog.newInstance(path, EmptyCallback)
        dialog.show(fragment.childFragmentManager, "")
    }
}
