package app.sdcard

import android.media.MediaScannerConnection
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.activity.MediaScanListener
import app.cloud.SafeFolder
import app.ui.base.FileItem
import com.melvalio.example.presentation.sdcard.SdCardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanFileAndSaveFolderLambda(
    private val item: FileItem,
    private val fragment: SdCardFragment
) : (SafeFolder?) -> Unit {

    override fun invoke(safeIn: SafeFolder?) {
        // A null folder does nothing.
        safeIn?.let { safe ->
            try {
                // The scan runs asynchronously, and the save does not wait for it. If scanning
                // throws, the exception is logged and the folder is still saved.
                MediaScannerConnection.scanFile(
                    fragment.context,
                    arrayOf(item.path.toString()),
                    null,
                    MediaScanListener()
                )
            } catch (e: Exception) {
                Log.w("ScanFileAndSaveFolder", "Media scan failed", e)
            }
            val model = fragment.viewModel()
            model.viewModelScope.launch(Dispatchers.IO) {
                AddSafeFolderCoroutine(model, safe).invoke()
            }
        }
    }
}
