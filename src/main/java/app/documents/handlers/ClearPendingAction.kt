/*
 * Cancels the fragment's current job, if one is set, then clears the reference.
 */
package app.documents.handlers

import com.melvalio.example.presentation.documents.DocumentsFragment

class ClearPendingAction(
    private val fragment: DocumentsFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.job?.cancel(null)
        fragment.job = null
    }
}
