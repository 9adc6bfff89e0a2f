/*
 * Compression listener that acts only on completion: it records the archive in the recent list,
 * then shows its detail dialog on the UI thread. The nested lambdas wrap that dialog and a main
 * view-model refresh as Activity callbacks.
 */
package app.ui.listeners

import android.app.Activity
import app.compress.task.CompressListener
import app.database.ZipFileRecord
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.dialog.CompressedFileDetailDialog
import java.io.File

class ZipSaveCallback(private val fragment: AudiosFragment, private val file: File) :
    CompressListener {
    override fun onProgress(vararg values: String?) {

    }

    override fun onStart() {

    }

    override fun onComplete(path: String) {
        val modelList = fragment.mainViewModel

        // The record uses id 0L, type "ZIP" and the current time; size and date come from file,
        // and both are 0 if the file is absent.
        val fileItem = ZipFileRecord(
            0L,
            file.name,
            file.absolutePath,
            file.length(),
            file.lastModified(),
            "ZIP",
            System.currentTimeMillis()
        )
        modelList.insertRecent(fileItem)
        // Activity is read again inside the runnable because the fragment may detach before it
        // runs.
        fragment.activity?.runOnUiThread {
            fragment.activity?.let { ShowCompressedDetailLambda(fragment, path).invoke(it) }
        }
    }

    class ShowCompressedDetailLambda(
        val fragment: AudiosFragment,
        val path: String
    ) : (Activity) -> Unit {
        override fun invoke(it: Activity) {
            CompressedFileDetailDialog.newInstance(path, EmptyUnitLambda).show(fragment.childFragmentManager, "")
        }

    }

    class RefreshActivityLambda(val fragment: AudiosFragment) : (Activity) -> Unit {
        override fun invoke(it: Activity) {
            val viewModel = fragment.mainViewModel
            viewModel.refresh(fragment.requireActivity())
        }

    }
}
