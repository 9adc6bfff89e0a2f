/*
 * Callback that, on a true result, zips the given documents into a newly named archive at the
 * external storage root. It passes ZipProgressCallback to record the archive and show its details.
 * A false result does nothing.
 */
package app.dalrirel

import android.os.Environment
import com.afollestad.materialcab.attached.destroy
import app.callbacks2.AppUtils
import app.cloud.DocumentItem
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import java.io.File

class CreateZipLambda(private val f: DalriRelFragment, private val files: ArrayList<DocumentItem>) :
    (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            // The archive name comes from AppUtils.generateArchiveName() plus ".zip".
            val desFile =
                File(Environment.getExternalStorageDirectory(),
                    AppUtils.generateArchiveName() + ".zip")
            AppUtils.compressFiles(
                files.map { it.path!! },
                desFile.absolutePath,
                f.requireActivity(),
                ZipProgressCallback(f, desFile),
            )

            // Tears down the menu, clears the shared animation and resets loading right after
            // compressFiles returns, without waiting for ZipProgressCallback.
            DalriRelFragment.menuAnimation?.let { it.destroy() }
            DalriRelFragment.menuAnimation = null
            f.zipViewModel.isLoading.value = false
        }
    }
}
