package app.internalstorage.callbacks

import android.app.Activity
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

/**
 * Lambda callback for dismissing copy dialog and refreshing list.
 */
class DismissDialogCallback(
    private val fragment: InternalStorageFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // The dialog is dismissed before the list refreshes; copyDialog may be null.
        fragment.copyDialog?.dismiss()
        fragment.refreshList()
    }
}
