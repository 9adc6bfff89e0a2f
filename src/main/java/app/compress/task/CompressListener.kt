package app.compress.task

/**
 * What CompressTask tells its caller: onStart before the archiver runs, onProgress with each
 * update it shows (one value: the item packed or a message; two: a tag "-P", "-R" or "-E" and its
 * payload), and onComplete with the archive's path once it has finished, failed or been cancelled.
 */
interface CompressListener {
    fun onStart()
    fun onProgress(vararg values: String?)
    fun onComplete(path: String)
}
