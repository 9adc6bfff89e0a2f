/*
 * When permission is granted, compresses the single media file into a newly named zip at the root
 * of external storage. Completion is reported through FilePathCallback so the fragment can show
 * the result, and a denied permission does nothing.
 */
package app.mediapreview

import android.os.Environment
import app.callbacks2.AppUtils
import app.cloud.MediaItem
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment
import java.io.File

class ZipAndExportLambda(
    private val video: MediaItem,
    private val fragment: MediaPreviewFragment
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            AppUtils.compressFiles(
                arrayListOf(video.path!!),
                File(Environment.getExternalStorageDirectory(), "${AppUtils.generateArchiveName()}.zip").absolutePath,
                fragment.requireActivity(),
                FilePathCallback(fragment)
            )
        }
    }
}
