package app.onedrive.actions

import app.cloud.CloudNode
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.base.FileItem
import app.utils.FileNameUtils

class ProcessFirstItemCoroutine(
    private val items:ArrayList<FileItem>,
    private val name:String,
    private val fragment: OneDriveFragment
) {

    suspend operator fun invoke(){
        // Runs on the main thread because the caller launches this on IO.
        withContext(Dispatchers.Main) {
            ShowDialogAction(fragment).invoke()
        }
        // Only the first item counts, and an empty list throws; CloudNode titles skip name
        // processing. The new name keeps the old title's extension.
        val extension = items.first().title?.substringAfterLast('.', "")?.let { if (it.isEmpty()) "" else ".$it" } ?: ""
        val title = if (items.first() !is CloudNode) FileNameUtils.processName(name + extension) else name + extension
        // the renamed item must have a path
        items.first().path!!
        val renamed = runCatching { fragment.repository.rename(items.first(), title) }
        withContext(Dispatchers.Main) {
            fragment.progressDialog().dismiss()
            if (renamed.isSuccess) fragment.refreshList() else ShowFailureAction(fragment).invoke(renamed.exceptionOrNull()?.message ?: "")
        }

    }
}
