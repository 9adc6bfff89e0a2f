/*
 * Callback that ignores the given Activity and dismisses the fragment's progress dialog, if one is
 * set.
 */
package app.others

import android.app.Activity
import com.melvalio.example.presentation.others.OthersFragment

class DismissDialogOnResult(private val fragment: OthersFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.copyFileDialog?.dismiss()
    }
}
