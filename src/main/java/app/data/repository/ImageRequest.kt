/*
 * Feeds the image rows of a CursorLoader to MediaCursorMapper. The loader queries the images table
 * with the mapper's own column set, newest first. Each finished load is copied and mapped on a new
 * IO coroutine, so a reload can start a second mapping while the first still runs.
 */
package app.data.repository

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.cloud.ImageItem
import app.model.FileCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Loads every image MediaStore knows, newest first; onResult runs on an IO thread. */
class ImageRequest(
    val dataSourceFactory: DataSourceFactory,
    val onResult: (ArrayList<ImageItem>) -> Unit,
) : LoaderManager.LoaderCallbacks<Cursor> {

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = CursorLoader(
        dataSourceFactory.context,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        MediaCursorMapper.projection(),
        null,
        null,
        MediaStore.Images.Media.DATE_MODIFIED + " DESC"
    )

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // The copy is taken here, in the loader's callback, before the loader may close or replace
        // data.
        val rows = data?.copyRows()
        CoroutineScope(Dispatchers.IO).launch {
            MediaCursorMapper(rows, FileCategory.IMAGE, { ImageItem(it) }, onResult).map()
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }
}
