/*
 * When the Boolean is true, clears the loading flag and compresses every selected file into a new
 * zip at the external storage root. It then destroys and clears the animation shared across
 * OthersFragment instances.
 */
package app.others

import android.os.Environment
import com.afollestad.materialcab.attached.destroy
import app.callbacks2.AppUtils
import app.ui.base.FileItem
import com.melvalio.example.presentation.others.OthersFragment
import java.io.File

class ZipConfirmLambda(
    private val fragment: OthersFragment,
    private val files: ArrayList<FileItem>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            fragment.viewModel.isLoading.value = false
            // The file name is AppUtils.generateArchiveName() with ".zip" appended.
            // ZipProgressListener shows the result once the archive is saved.
            val archive = File(
                Environment.getExternalStorageDirectory(),
                AppUtils.generateArchiveName() + ".zip"
            )
            AppUtils.compressFiles(
                files.map { it.path!! },
                archive.absolutePath,
                fragment.requireActivity(),
                ZipProgressListener(fragment)
            )
            OthersFragment.animation?.let { it.destroy() }
            OthersFragment.animation = null
        }
    }
}
