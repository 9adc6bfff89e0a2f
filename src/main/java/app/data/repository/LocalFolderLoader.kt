/*
 * Lists one folder's files from the MediaStore files table with a CursorLoader filtered on
 * BUCKET_ID. A copy of each finished cursor goes to MediaFileScanner on a fresh IO coroutine. The
 * query asks only for MIME type, path and modification time and sets no sort order, so items come
 * in the provider's order.
 */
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
import kotlinx.coroutines.launch

/**
 * Loads the files of one MediaStore folder (folderId is its BUCKET_ID), typed by MediaFileScanner;
 * onNewItems runs on an IO thread.
 */
class LocalFolderLoader(
    val folderId: String,
    val dataSourceFactory: DataSourceFactory,
    val onNewItems: (ArrayList<FileItem>) -> Unit,
) : LoaderManager.LoaderCallbacks<Cursor> {

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = CursorLoader(
        dataSourceFactory.context,
        MediaStore.Files.getContentUri("external"),
        arrayOf(
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        ),
        MediaStore.Files.FileColumns.BUCKET_ID + " = ?",
        arrayOf(folderId),
        null
    )

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        CoroutineScope(Dispatchers.IO).launch(block = MediaFileScanner(data?.copyRows(), onNewItems))
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }
}
