/*
 * Runs a delete of the given items once the user answers. A false answer does nothing. A true one
 * moves to the IO dispatcher, shows the loading dialog on the main thread and deletes each path in
 * order through the fragment's repository. Back on the UI thread it dismisses the dialog and shows
 * a toast. Success also navigates back, while a failure, including a null path, leaves the user on
 * the screen.
 */
package app.dropbox.callbacks

import androidx.lifecycle.lifecycleScope
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.base.FileItem
import app.utils.ToastUtils

// Deletes the given items once the user has confirmed
class SearchAdapter(private val fragment: DropBoxFragment, private val items: ArrayList<FileItem>) :
    (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (it) {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                // The dialog is shown on the main dispatcher because the surrounding coroutine
                // runs on IO.
                withContext(Dispatchers.Main) {
                    fragment.loadingDialog().show()
                }
                runCatching {
                    items.forEach {
                        fragment.fileRepository().delete(it.path!!)
                    }
                }.onSuccess {
                    fragment.activity?.runOnUiThread(Runnable {
                        fragment.loadingDialog().dismiss()
                        ToastUtils.showToast(
                            fragment.requireContext(),
                            0,
                            fragment.getString(R.string.deleted_successfully)
                        )
                        fragment.navigateBack()
                    })
                }.onFailure {
                    fragment.activity?.runOnUiThread {
                        fragment.loadingDialog().dismiss()
                        ToastUtils.showToast(
                            fragment.requireContext(),
                            0,
                            fragment.getString(R.string.failed_to_delete_file)
                        )
                    }
                }
            }
        }
    }
}
