package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

/**
 * Lambda callback for clearing the current coroutine job.
 * Cancels the job and sets it to null.
 */
class ClearJobCallback(
    private val fragment: InternalStorageFragment
) : () -> Unit {

    override fun invoke() {
        fragment.job?.cancel()
        // Dropping the reference makes a repeated call a no-op.
        fragment.job = null
    }
}
