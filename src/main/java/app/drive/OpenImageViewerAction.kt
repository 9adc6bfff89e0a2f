/*
 * Opens a local file in the image viewer screen, passing its absolute path under the "image_extra"
 * intent extra.
 */
package app.drive

import app.activity.AppUtils
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.ui.activities.imageviewer.ImageViewerActivity
import java.io.File

internal class OpenImageViewerAction(private val fragment: GoogleDriveFragment) : (File) -> Unit {
    override fun invoke(file: File) {
        val activity = fragment.activity
        // When the fragment has no activity, the null check skips the launch.
        activity?.startActivity(
            AppUtils.createIntentWithExtras(
                activity,
                ImageViewerActivity::class.java,
                "image_extra" to file.absolutePath
            )
        )
    }
}
