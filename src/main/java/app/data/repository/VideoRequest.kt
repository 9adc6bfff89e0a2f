package app.data.repository

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.cloud.MediaItem
import app.model.FileCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Loads every video MediaStore knows, newest first; onResult runs on an IO thread. */
class VideoRequest(
    val dataSourceFactory: DataSourceFactory,
    val onResult: (ArrayList<MediaItem>) -> Unit,
) : LoaderManager.LoaderCallbacks<Cursor> {

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = CursorLoader(
        dataSourceFactory.context,
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        MediaCursorMapper.projection(),
        null,
        null,
        MediaStore.Video.Media.DATE_MODIFIED + " DESC"
    )

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // The loader owns data; map a copy so closing it or a reload cannot affect the scan.
        val rows = data?.copyRows()
        CoroutineScope(Dispatchers.IO).launch {
            MediaCursorMapper(rows, FileCategory.VIDEO, { MediaItem(it) }, onResult).map()
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }
}
