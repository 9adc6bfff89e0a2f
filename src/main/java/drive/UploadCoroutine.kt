package drive

import kotlin.coroutines.Continuation

/** The uploader's work: queues the prepared Drive upload (the continuation argument is unused). */
class UploadCoroutine(
    private val uploader: GoogleUploadWrapper.Uploader,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        uploader.enqueue()
    }
}
