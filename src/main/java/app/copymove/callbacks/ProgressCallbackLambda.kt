/*
 * Builds a progress callback that drops its second argument and posts the first, as a double, to
 * the UI thread with option 0.
 */
package app.copymove.callbacks

import com.melvalio.example.presentation.copymove.CopyMoveFragment
import java.io.File

internal fun getCopyProgressCallback(fragment: CopyMoveFragment, file: File): (Number, Number) -> Unit {
    return { percentCopied: Number, _: Number ->
        fragment.activity?.runOnUiThread(ProgressUpdateRunnable(fragment, percentCopied.toDouble(), file, 0))
    }
}
