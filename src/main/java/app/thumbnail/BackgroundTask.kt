package app.thumbnail

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * A job run off the main thread on an input (I), giving a result (R) and progress (P) on the
 * main thread: execute starts it, cancel stops it. Subclasses do the work in onBackground.
 */
abstract class BackgroundTask<I, R, P> : CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /** Does the work, in the background. */
    abstract suspend fun onBackground(input: I): R

    /** Before the work starts, on the main thread. */
    open fun onPreExecute() {}

    /** With the result, on the main thread. */
    open fun onPostExecute(result: R) {}

    /** When the work failed, on the main thread. */
    open fun onFailed(error: Exception) {}

    /** With each progress step, on the main thread. */
    open fun onProgressUpdate(progress: P) {}

    /** Hands progress to onProgressUpdate on the main thread; callable from any thread. */
    protected fun publishProgress(progress: P) {
        launch { onProgressUpdate(progress) }
    }

    fun execute(input: I): Job = launch {
        onPreExecute()
        val result = try {
            withContext(Dispatchers.IO) { onBackground(input) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onFailed(e)
            return@launch
        }
        onPostExecute(result)
    }

    fun cancel() = job.cancel()
}
