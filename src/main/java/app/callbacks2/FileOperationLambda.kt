package app.callbacks2

import app.cloud.TrashFolderItem
import app.utils.DocumentFileHelper
import com.melvalio.example.FileManagerApp

// Rescans the given path, then hands the target item to the callback.
class FileOperationLambda(
    private val path: String,
    private val callback: (TrashFolderItem) -> Unit,
    private val target: TrashFolderItem
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // The Boolean argument is ignored. The rescan always finishes before the callback runs,
        // and a null FileManagerApp.instance throws.
        DocumentFileHelper.rescanPaths(FileManagerApp.instance!!, arrayListOf(path), null)
        callback(target)
    }
}
