/*
 * Stops the fragment's current job when one exists and sets the field to null, leaving nothing to
 * cancel twice.
 */
package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

class ClearJobAction(private val fragment: InternalStorageFragment) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            fragment.job?.cancel()
            fragment.job = null
        }
    }
}
