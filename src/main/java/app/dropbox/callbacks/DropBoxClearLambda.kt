package app.dropbox.callbacks

import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel

class DropBoxClearLambda(
    private val fragment: DropBoxFragment
) : Function1<Unit, Unit> {
    /**
     * Ends a transfer: closes the dialog, cancels the job, drops the queued upload items and
     * reloads the listing.
     */
    override fun invoke(p1: Unit) {
        fragment.copyDialog?.dismiss()
        fragment.job?.cancel()
        fragment.job = null
        val model: MainViewModel = fragment.mainViewModel()
        model.items?.clear()
        model.items = null
        fragment.refresh()
    }
}
