/*
 * Uploads each Dropbox entry in uploadItems into the current folder, the last of pathItems.
 * Folders go to uploadDropboxFolder and files to uploadDropboxFile. Other entry kinds are skipped,
 * and a null list does nothing.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata

class UploadInputStreamCoroutine(item:OneDriveFragment) {

    var fragment = item
    suspend operator fun invoke(){
        fragment.viewModel().uploadItems?.let { items ->
            items.forEachIndexed { index, item ->
                withContext(Dispatchers.Main) {
                    // Progress is posted before each upload, so index 0 shows while the first
                    // entry uploads.
                    CopyProgressUpdate(fragment,index,item).invoke()
                }
                // pathItems.last() throws if the path list is empty.
                when(item){
                    is FolderMetadata -> {
                        // the current folder must be set
                        fragment.uploadDropboxFolder(item, fragment.pathItems.last().path)
                    }
                    is FileMetadata ->{
                        // the current folder must be set
                        fragment.uploadDropboxFile(item, fragment.pathItems.last().path)
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
