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
        // processing.
        if (items.first() !is CloudNode) {
            items.first().title?.let { FileNameUtils.processName(it) }
        }
        // the renamed item must have a path
        items.first().path!!

    }
}
