/*
 * Cancels the fragment's running job, if any, then drops the reference.
 */
package app.trash.listeners

import com.melvalio.example.presentation.trash.TrashFragment

internal class ClearCabAction(val fragment: TrashFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.job?.cancel(null)
        fragment.job = null
    }
}
