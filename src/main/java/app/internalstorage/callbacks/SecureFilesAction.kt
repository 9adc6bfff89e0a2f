/*
 * Starts securing the chosen images when the flag is true: it prepares a copy dialog titled
 * securing files and launches a background job for them. When the flag is false it does nothing.
 */
package app.internalstorage.callbacks

import androidx.lifecycle.lifecycleScope
import app.model.FileItem2
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SecureFilesAction(
    private val fragment: InternalStorageFragment,
    private val images: List<FileItem2>
) : (Boolean) -> Unit {
    override fun invoke(include: Boolean) {
        if (include) {
            fragment.copyDialog = CopyFileDialog.newInstance(
                title = fragment.getString(R.string.securing_files),
                onCancel = CancelSecureFilesAction(fragment)
            )

            // Any earlier job is cancelled first so the fragment tracks only the new one. The new
            // job runs on the IO dispatcher inside lifecycleScope and ends with the fragment's
            // lifecycle.
            fragment.job?.cancel()
            val coroutineScope = fragment.lifecycleScope
            fragment.job = coroutineScope.launch(
                Dispatchers.IO,
                block = ItemTypeSorterCoroutine(fragment, images)
            )
        }
    }
}
