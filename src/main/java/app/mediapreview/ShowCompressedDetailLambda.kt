/*
 * Opens the compressed-file detail dialog for the given path as a child of the fragment, passing a
 * do-nothing callback. The activity passed in is not used.
 */
package app.mediapreview

import android.app.Activity
import com.melvalio.example.presentation.dialog.CompressedFileDetailDialog
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment

class ShowCompressedDetailLambda(
    private val fragment: MediaPreviewFragment,
    private val path: String
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        CompressedFileDetailDialog
            .newInstance(path, EmptyUnitLambda)
            .show(fragment.childFragmentManager, "")
    }
}
