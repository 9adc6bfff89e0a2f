package app.filelist3

import app.cloud.FileEntry
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun renameItemCoroutine(
    fragment: FTPServerFragment,
    items: List<FileEntry>,
    name: String
){

        // Only the first item is renamed. An empty list makes first() throw
        // NoSuchElementException.
        fragment.viewModel.apply {
            renameFile(
                items.first().name,
                name
            ) {
                fragment.refreshUi()
                // The dialog is dismissed on the main dispatcher because this callback can run off
                // the UI thread.
                withContext(Dispatchers.Main) {
                    fragment.loadingDialog.dismiss()
                }
            }
        }

}
