/*
 * Supplies the files-loaded callback, which ignores the list and clears load operations, then sync
 * operations, on the main dispatcher within the fragment's lifecycle scope.
 */
package app.drive

import androidx.lifecycle.lifecycleScope
import app.ui.base.FileItem
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

val GoogleDriveFragment.onFilesLoaded: (ArrayList<FileItem>) -> Unit
    get() = {
        lifecycleScope.launch(Dispatchers.Main) {
            clearLoadOperations()
            clearSyncOperations()
        }
    }
