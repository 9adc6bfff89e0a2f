/*
 * Acts on the end of a compression: onComplete records the file as a recent ZIP entry, then on the
 * UI thread rechecks storage permission and shows the detail dialog for the result path. Progress
 * events are ignored.
 */
package app.sdcard

import android.app.Activity
import app.compress.task.CompressListener
import app.database.ZipFileRecord
import app.activity.withActivity
import com.melvalio.example.presentation.dialog.CompressedFileDetailDialog
import com.melvalio.example.presentation.sdcard.SdCardFragment
import java.io.File

class ZipResultCallback(
    private val fragment: SdCardFragment,
    private val file: File
) : CompressListener {

    override fun onComplete(path: String) {
        // Size and modification time are read from the file when compression completes, and
        // dateAdded is the current time.
        fragment.sharedViewModel.insertRecent(
            ZipFileRecord(
                id = 0L,
                name = file.name,
                path = file.absolutePath,
                size = file.length(),
                dateModified = file.lastModified(),
                type = "ZIP",
                dateAdded = System.currentTimeMillis()
            )
        )
        fragment.activity?.runOnUiThread {
            fragment.withActivity(ModelRefreshLambda(fragment))
            fragment.withActivity(DetailDialogLambda(fragment, path))
        }
    }

    override fun onProgress(vararg message: String?) {

    }

    /**
     * The start is not acted on.
     */
    override fun onStart() {

    }

    class ModelRefreshLambda(
        private val fragment: SdCardFragment
    ) : (Activity) -> Unit {

        /**
         * The passed activity is unused; requireActivity() throws if the fragment is no longer
         * attached.
         */
        override fun invoke(it: Activity) {
            fragment.sharedViewModel.ensureStoragePermission(
                fragment.requireActivity()
            )
        }
    }

    class DetailDialogLambda(
        private val fragment: SdCardFragment,
        private val path: String
    ) : (Activity) -> Unit {

        override fun invoke(it: Activity) {
            // EmptyCallbackLambda is passed, so the dialog's callback does nothing.
            CompressedFileDetailDialog.newInstance(
                path,
                EmptyCallbackLambda
            ).show(fragment.childFragmentManager, "")
        }
    }

}
