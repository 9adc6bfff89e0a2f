package app.images.actions

import android.os.Environment
import app.callbacks2.AppUtils
import app.compress.task.CompressListener
import com.melvalio.example.presentation.dialog.CompressedFileDetailDialog
import com.melvalio.example.presentation.images.ImagesFragment
import java.io.File

/**
 * The images' zip, once confirmed: the selected images are compressed into an archive at the
 * storage root, the selection ends, and the archive's details are shown when it is written.
 */
class ImageCompressCallback(private val fragment: ImagesFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (!confirmed) return
        val paths = fragment.viewModel().selectedItems.mapNotNull { it.path }
        if (paths.isEmpty()) return
        val archive = File(Environment.getExternalStorageDirectory(), AppUtils.generateArchiveName() + ".zip")
        AppUtils.compressFiles(paths, archive.absolutePath, fragment.requireActivity(), object : CompressListener {
            override fun onStart() { }

            override fun onComplete(path: String) {
                fragment.activity?.runOnUiThread {
                    CompressedFileDetailDialog.newInstance(path) { }.show(fragment.childFragmentManager, "")
                }
            }

            override fun onProgress(vararg values: String?) { }
        })
        fragment.viewModel().selectionLiveData.value = false
    }
}
