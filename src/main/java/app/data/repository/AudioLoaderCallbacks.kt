package app.data.repository

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.callbacks2.DeviceVersionChecker
import app.cloud.AudioItem
import app.compress.task.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioLoaderCallbacks(
    val context: DataSourceFactory,
    val onResult: (ArrayList<AudioItem>) -> Unit
) : LoaderManager.LoaderCallbacks<Cursor> {

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // On Q and above the external volume URI is built by name; older releases use the fixed
        // external content URI.
        val collection = if (DeviceVersionChecker.isAndroidQOrAbove()) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        // Copied so the bucket column can be added on Q and above without touching the shared
        // projection.
        val projection = AppConstants.AUDIO_PROJECTION.toMutableList()
        if (DeviceVersionChecker.isAndroidQOrAbove()) {
            projection.add(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
        }
        // Only music rows with a non-empty title.
        val selection = MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.TITLE + " != ''"
        // Sorted by TITLE_KEY, the provider's collation key for titles.
        val sortOrder = MediaStore.Audio.Media.TITLE_KEY

        return CursorLoader(
            context.context,
            collection,
            projection.toTypedArray(),
            selection,
            null,
            sortOrder
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {

        // Mapping and onResult run on an IO thread, not the main thread.
        // The rows are copied here, because the loader owns the cursor and may close it at any time.
        val rows = data?.copyRows()
        CoroutineScope(Dispatchers.IO).launch {
            AudioCursorMapper(rows, onResult).map()
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // No cleanup needed for a simple query
    }
}
