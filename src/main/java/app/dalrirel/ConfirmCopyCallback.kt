/*
 * When the answer is true, this creates a progress dialog whose cancel action stops the fragment's
 * job. It then swaps any running job for an IO coroutine that copies the items. A false answer
 * does nothing.
 */
package app.dalrirel

import androidx.lifecycle.lifecycleScope
import app.cloud.DocumentItem
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmCopyCallback(
    private val fragment: DalriRelFragment,
    private val items: ArrayList<DocumentItem>
) : (Boolean) -> Unit {
    override fun invoke(boolean: Boolean) {
        if (boolean) {
            fragment.copyDialog = CopyFileDialog.newInstance(fragment.getString(R.string.securing_files)) {
                fragment.job?.cancel(null)
                fragment.job = null
            }
            // An earlier copy job is cancelled here, before its reference in the field is
            // overwritten and lost.
            fragment.job?.cancel(null)
            fragment.job = fragment.lifecycleScope.launch(Dispatchers.IO) {
                CopyFilesCoroutine(fragment, items).run()
            }
        }
    }
}
