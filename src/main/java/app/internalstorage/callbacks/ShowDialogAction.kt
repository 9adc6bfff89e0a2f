/*
 * Shows the fragment's current copy dialog in its child fragment manager. Nothing happens when no
 * dialog is set, and the Activity argument is not used.
 */
package app.internalstorage.callbacks

import android.app.Activity
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

class ShowDialogAction(private val fragment: InternalStorageFragment) : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        fragment.copyDialog?.show(
            fragment.childFragmentManager,
            ""
        )
    }
}
