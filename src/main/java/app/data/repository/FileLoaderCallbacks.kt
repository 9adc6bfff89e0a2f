package app.data.repository

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.ui.base.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loader callbacks for the external files collection; onResult is always delivered on the main
 * thread.
 */
class FileLoaderCallbacks(
    val context: DataSourceFactory,
    val onResult: (ArrayList<FileItem>) -> Unit
) : LoaderManager.LoaderCallbacks<Cursor> {

    private var job: Job? = null

    /**
     * No selection, arguments or sort order, so every row of the external files collection is
     * queried, in provider order.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val collection =
            MediaStore.Files.getContentUri("external")

        val projection = arrayOf(
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )
        return CursorLoader(
            context.context,
            collection,
            projection,
            null,
            null,
            null
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {

        // Cursor work runs off the main thread on a copy; the job is cancelled on reset or reload.
        job?.cancel()
        val rows = data?.copyRows()
        job = CoroutineScope(Dispatchers.IO).launch {
            var fileList: ArrayList<FileItem> = ArrayList()
            // MediaFileScanner types each row whose file is still on disk and closes the cursor.
            MediaFileScanner(rows) { fileList = it }.invoke(this)
            // onResult runs no sooner than one second after the load finishes.
            delay(1000)
            withContext(Dispatchers.Main) {
                onResult(fileList)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Stop any scan still running for the previous cursor
        job?.cancel()
        job = null
    }
}
