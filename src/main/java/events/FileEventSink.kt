package events

import app.cloud.FileEntry
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Passes on each file entry as soon as a listing has built it, before the whole list is posted. */
class FileEventSink {

    private var flow = MutableSharedFlow<FileEntry>()

    /** Starts a fresh stream that keeps the latest 64 entries for a slow collector. */
    fun initialize() {
        flow = MutableSharedFlow(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }

    suspend fun emit(entry: FileEntry) {
        flow.emit(entry)
    }
}
