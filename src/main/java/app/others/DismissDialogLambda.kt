/*
 * Closes the fragment's copyFileDialog when it is set, ignoring the Activity it is given.
 */
package app.others

import android.app.Activity
import com.melvalio.example.presentation.others.OthersFragment

class DismissDialogLambda(private val fragment: OthersFragment) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        fragment.copyFileDialog?.dismiss()
    }
}
