/*
 * Supplies a callback that starts VideoPlayerActivity with the file's absolute path under
 * "video_extra". When the fragment has no activity, nothing is started.
 */
package app.drive

import app.activity.AppUtils
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import java.io.File

val GoogleDriveFragment.openVideo: (File) -> Unit
    get() = { file ->
        activity?.let { act ->
            act.startActivity (
                AppUtils.createIntentWithExtras (
                    act, VideoPlayerActivity::class.java, "video_extra" to file.absolutePath
                )
            )
        }
    }
