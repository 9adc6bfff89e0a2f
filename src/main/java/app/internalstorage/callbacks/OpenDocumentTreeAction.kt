/*
 * Given true, launches the system folder picker from the Storage Access Framework, starting at the
 * initial URI built from path; false does nothing. After a launch, path is stored on the fragment
 * so the result for request code 1000 can be tied to it.
 */
package app.internalstorage.callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.DocumentFileHelper
import app.utils.ToastUtils

class OpenDocumentTreeAction(
    private val fragment: InternalStorageFragment,
    private val path: String
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        if (value) {
                val safIntent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                safIntent.putExtra("android.content.extra.SHOW_ADVANCED", true)
                val rootUri = DocumentFileHelper.initialTreeUri(fragment.requireContext(), path)
                safIntent.putExtra("android.provider.extra.INITIAL_URI", rootUri)

                try {
                    fragment.startActivityForResult(safIntent, 1000)
                    // This runs only if the launch call returns without throwing, so a failed
                    // launch leaves any earlier pending path in place.
                    fragment.pendingTreePath = path
                } catch (e: Exception) {
                    try {
                        // Retries with a wildcard MIME type; if this fails too, a toast reports
                        // the error instead of the exception propagating.
                        safIntent.type = "*/*"
                        fragment.startActivityForResult(safIntent, 1000)
                        fragment.pendingTreePath = path
                    } catch (e2: ActivityNotFoundException) {
                        ToastUtils.show(R.string.system_service_disabled, fragment.requireContext(), 1)
                    } catch (e2: Exception) {
                        ToastUtils.show(R.string.unknown_error_occurred, fragment.requireContext(), 0)
                    }
                }
            }
    }
}
