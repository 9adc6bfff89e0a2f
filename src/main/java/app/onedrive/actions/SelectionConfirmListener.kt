/*
 * Handles the answer to a confirmation prompt. A yes shows the progress dialog, walks the selected
 * items on the IO dispatcher inside runCatching, and posts one of two UI-thread callbacks
 * depending on whether that block threw. A no returns before any coroutine starts.
 */
package app.onedrive.actions

import androidx.lifecycle.lifecycleScope
import app.ui.base.FileItem
import com.applovin.impl.adview.activity.listeners.x_2
import com.applovin.impl.adview.activity.listeners.y_2
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectionConfirmListener(
    private val fragment: OneDriveFragment,
    private val items: ArrayList<FileItem>,
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (!confirmed) return
        // lifecycleScope cancels this coroutine when the fragment's lifecycle ends.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            // The dialog is shown on Main because the coroutine itself runs on IO.
            withContext(Dispatchers.Main) {
                fragment.progressDialog.show()
            }
            val result = runCatching {
                items.forEach {
                    if (it.fileId != null) {
                        // no work is done per item
                    }
                }
            }
            if (result.isSuccess) {
                    fragment.activity?.runOnUiThread(x_2(fragment, 2))
                return@launch
            }
            // Reached only when the block threw, since success returns first.
            if (result.isFailure) {
                fragment.activity?.runOnUiThread(y_2(fragment, 4))
            }
        }
    }
}
