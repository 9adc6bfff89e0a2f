/*
 * Starts a fresh copy run when given true. It builds a new copy dialog titled with the
 * securing-files string, then replaces any running copy job with one that runs ImageCopyCoroutine.
 */
package app.images.actions

import androidx.lifecycle.lifecycleScope
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.images.ImagesFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartCopyLambda(private val fragment: ImagesFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            val appContext = fragment.getString(R.string.securing_files)
            // A new dialog is made on each start. ImageCopyCoroutine shows it later.
            fragment.copyFileDialog = CopyFileDialog.newInstance(
                appContext,
                OnFragmentClickE(fragment)
            )
            // Cancelling first means the fragment only ever holds the newest job.
            fragment.copyJob?.cancel(null)
            // The job runs on the IO dispatcher and is cancelled together with the fragment's
            // lifecycle scope.
            fragment.copyJob = fragment.lifecycleScope.launch(
                Dispatchers.IO
            ) {
                ImageCopyCoroutine(fragment)
            }
        }
    }
}
