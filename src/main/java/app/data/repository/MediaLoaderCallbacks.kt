/*
 * LoaderManager callbacks that query the external MediaStore files table for the MIME types in
 * DocumentMimeTypes.selection. When the load finishes, they scan a copy of the cursor's rows on a
 * background coroutine and pass the resulting DocumentItem list to onResult.
 */
package app.data.repository

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.compress.task.AppConstants
import app.compress.task.DocumentMimeTypes
import app.callbacks2.DeviceVersionChecker
import app.cloud.DocumentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaLoaderCallbacks(
    private val dataSourceFactory: DataSourceFactory,
    private val onResult: (ArrayList<DocumentItem>) -> Unit
) : LoaderManager.LoaderCallbacks<Cursor> {
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val uri = MediaStore.Files.getContentUri("external")
        var r = AppConstants.DOCUMENT_PROJECTION.toMutableList()
        // BUCKET_DISPLAY_NAME is requested only on Q and later; on older devices the projection is
        // exactly AppConstants.DOCUMENT_PROJECTION.
        if (DeviceVersionChecker.isAndroidQOrAbove()) {
            r.add(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
        }
        // The pair's first part is the SQL selection string and its second part holds the
        // selection arguments.
        val mimeType = DocumentMimeTypes.selection
        // A null sort order leaves row order to the provider's default.
        return CursorLoader(
            /* context = */ dataSourceFactory.context,
            /* uri = */ uri,
            /* projection = */ r.toTypedArray(),
            /* selection = */ mimeType.first,
            /* selectionArgs = */ mimeType.second,
            /* sortOrder = */ null
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        val scope = CoroutineScope(Dispatchers.IO)
        // Each finished load launches its scan in a new Dispatchers.IO scope that is not stored,
        // so scans from repeated loads run independently of each other.
        scope.launch(block = DocumentCursorScanner(cursor?.copyRows(), onResult))
    }

    /**
     * No cursor is held here, so there is nothing to release on reset.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {}

}
