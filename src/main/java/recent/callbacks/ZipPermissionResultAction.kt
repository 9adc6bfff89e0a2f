/*
 * On granted permission, zips the selected recent items' paths into a newly named archive at the
 * top of external storage, then destroys and clears the fragment's preferencesHelper; a refusal
 * does nothing.
 */
package recent.callbacks

import com.afollestad.materialcab.attached.destroy
import android.os.Environment
import android.util.Log
import app.callbacks2.AppUtils
import app.cloud.RecentItem
import com.melvalio.example.presentation.recent.RecentFragment
import java.io.File

class ZipPermissionResultAction(
    private val fragment: RecentFragment,
    private val items: ArrayList<RecentItem>
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            val root = Environment.getExternalStorageDirectory()
            // The archive name is whatever generateArchiveName returns with .zip appended.
            val archiveName = AppUtils.generateArchiveName().toString() + ".zip"
            val file = File(root, archiveName)
            Log.d(
                "TAG",
                "initMoreClicks: ".plus(file.absolutePath),
            )
            val paths = ArrayList<String>(items.map { it.path })
            val outputPath = file.absolutePath
            // requireActivity throws if the fragment is not attached when permission is granted.
            val activity = fragment.requireActivity()
            AppUtils.compressFiles(
                paths,
                outputPath,
                activity,
                ZipListener(fragment, file)
            )
            // The helper is destroyed as soon as compression has been started, without waiting for
            // it to finish, and let skips a null helper.
            fragment.preferencesHelper?.let { it.destroy() }
            fragment.preferencesHelper = null
        }
    }
}
