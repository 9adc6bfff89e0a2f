package app.internalstorage.callbacks

import android.app.Activity
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

/**
 * Lambda callback for dismissing copy dialog only (no list refresh).
 */
class DismissCopyDialogCallback(
    private val fragment: InternalStorageFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // Unlike DismissDialogCallback, this leaves the list unrefreshed; copyDialog may be null.
        fragment.copyDialog?.dismiss()
    }
}
