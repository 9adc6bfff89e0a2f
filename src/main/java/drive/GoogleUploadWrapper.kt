package drive

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.melvalio.example.core.manger.googledrive.GoogleUploadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The Drive upload a paste starts: prepareUpload keeps the Drive folder, the local paths and copy
 * or move; its uploader's UploadCoroutine hands them to GoogleUploadWorker, which uploads in the
 * background with its notification (a move deletes each original once uploaded).
 */
class GoogleUploadWrapper(private val context: Context) {

    private var folderId: String = "root"
    private var paths: Array<String> = emptyArray()
    private var isCopy: Boolean = true

    private val uploader = Uploader()

    fun getUploader(): Uploader = uploader

    /** Where the upload's work is queued from (off the main thread). */
    inner class Uploader : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {

        /** Queues GoogleUploadWorker with what prepareUpload kept. */
        fun enqueue() {
            if (paths.isEmpty()) return
            val request = OneTimeWorkRequestBuilder<GoogleUploadWorker>().setInputData(workDataOf(
                "destination" to folderId, "paths" to paths, "isCopy" to isCopy)).build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    companion object {
        @JvmStatic
        fun prepareUpload(wrapper: GoogleUploadWrapper, folderId: String, paths: Array<String>, isCopy: Boolean) {
            wrapper.folderId = folderId
            wrapper.paths = paths
            wrapper.isCopy = isCopy
        }
    }
}
