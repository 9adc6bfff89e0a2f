package app.thumbnail

/**
 * What a BackgroundTask reports, on the main thread: it starts (onStart, also called
 * onShowDialog), its progress, its result, or that it failed (onFailure, also called onError).
 */
interface OperationCallback<R, P> {
    fun onStart() = onShowDialog()

    fun onShowDialog() {}

    fun onProgress(progress: P) {}

    fun onSuccess(result: R)

    fun onFailure() = onError()

    fun onError() {}
}
