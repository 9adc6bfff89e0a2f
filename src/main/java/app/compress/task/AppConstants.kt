package app.compress.task

import android.provider.MediaStore

/** Column sets the MediaStore loaders query. */
object AppConstants {

    /** The columns of a files row that the document and archive mappers read. */
    @JvmField
    val DOCUMENT_PROJECTION = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.DATE_MODIFIED,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.MIME_TYPE,
    )

    /** The columns of an audio row that AudioCursorMapper reads. */
    @JvmField
    val AUDIO_PROJECTION = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.DATE_MODIFIED,
        MediaStore.Audio.Media.SIZE,
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.ARTIST,
    )

    /*
     * The music playback service's actions. The screens send ACTION_TRACK (a queue: "paths" and
     * "index"; or "skip", +1 or -1, within it), ACTION_PLAY, ACTION_PAUSE and ACTION_PROGRESS (a
     * seek: "progress" ms, or "seek_by" ms from where it is) to the service; it broadcasts
     * ACTION_PLAYING ("index", "duration"), ACTION_PAUSED, ACTION_COMPLETED (the queue has ended)
     * and ACTION_PROGRESS ("progress" and "duration", in ms) back.
     */
    const val ACTION_PLAY = "com.filemanager.managefile.fileexplorer.fileextractor.ACTION_PLAY"
    const val ACTION_PAUSE = "com.filemanager.managefile.fileexplorer.fileextractor.ACTION_PAUSE"
    const val ACTION_TRACK = "com.filemanager.managefile.fileexplorer.fileextractor.ACTION_TRACK"
    const val ACTION_PROGRESS = "com.filemanager.managefile.fileexplorer.fileextractor.ACTION_PROGRESS"
    const val ACTION_PLAYING = "com.filemanager.managefile.fileexplorer.fileextractor.ACTION_PLAYING"
    const val ACTION_PAUSED = "com.filemanager.managefile.fileexplorer.fileextractor.ACTION_PAUSED"
    const val ACTION_COMPLETED = "com.filemanager.managefile.fileexplorer.fileextractor.ACTION_COMPLETED"
}
