package app.sdcard

import android.content.ContextWrapper
import app.utils.DocumentFileHelper
import com.melvalio.example.presentation.sdcard.SdCardFragment

/**
 * Passes the old path to the document helper while the fragment has a context.
 */
internal class DeleteOldPathLambda(
    private val fragment: SdCardFragment,
    private val path: String,
) : () -> Unit {
    override fun invoke() {
        // Skipped when detached. The cast throws if the context is not a ContextWrapper.
        fragment.context?.let { DocumentFileHelper.deletePath(it as ContextWrapper, path, null) }
    }
}
