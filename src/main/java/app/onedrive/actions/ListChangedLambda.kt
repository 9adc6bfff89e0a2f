/*
 * Each call launches UploadCoroutine on the fragment's lifecycle scope on the main thread. The
 * list argument is not read, and the launch is cancelled when that lifecycle is destroyed.
 */
package app.onedrive.actions

import androidx.lifecycle.lifecycleScope
import app.ui.base.FileItem
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ListChangedLambda(private val fragment: OneDriveFragment) : (List<FileItem>) -> Unit {
    override fun invoke(list: List<FileItem>) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            UploadCoroutine(fragment).invoke()
        }
    }
}
