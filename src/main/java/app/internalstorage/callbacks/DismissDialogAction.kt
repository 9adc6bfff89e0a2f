/*
 * Closes the fragment's copy dialog when one is set; the Activity argument is not used.
 */
package app.internalstorage.callbacks

import android.app.Activity
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

class DismissDialogAction(private val fragment: InternalStorageFragment) : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        fragment.copyDialog?.dismiss()
    }
}
