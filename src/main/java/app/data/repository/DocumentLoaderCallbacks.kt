package app.data.repository

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.callbacks2.DeviceVersionChecker
import app.cloud.DocumentItem
import app.compress.task.AppConstants
import app.compress.task.DocumentMimeTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DocumentLoaderCallbacks(
    val context: DataSourceFactory,
        val onResult: (ArrayList<DocumentItem>) -> Unit
        ) : LoaderManager.LoaderCallbacks<Cursor> {

        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
            val contentUri = MediaStore.Files.getContentUri("external")

            // Copy of the shared projection; the bucket column is added only on Q and above, where
            // the mapper reads it.
            val projection = AppConstants.DOCUMENT_PROJECTION.toMutableList()
            if (DeviceVersionChecker.isAndroidQOrAbove()) {
                projection.add(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
            }

            // The pair holds the where clause first and its bound arguments second.
            val selection = DocumentMimeTypes.DOCUMENT_SELECTION
            val selectionArgs = selection.second

            // A null sort order leaves row order to the provider.
            return CursorLoader(
                context.context,
                contentUri,
                projection.toTypedArray(),
                selection.first,
                selectionArgs,
                null
            )
        }

        override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {

            // Mapping and onResult run on an IO thread, in a scope that no caller cancels, over a
            // copy of the rows taken here while the loader still owns the cursor.
            val rows = data?.copyRows()
            CoroutineScope(Dispatchers.IO).launch {
                DocumentCursorMapper(rows, onResult).map()
            }

        }

        override fun onLoaderReset(loader: Loader<Cursor>) {
            // No cleanup needed for a simple query
        }
    }
