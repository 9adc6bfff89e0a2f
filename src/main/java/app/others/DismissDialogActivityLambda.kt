/*
 * Dismisses the fragment's copyFileDialog if one exists; the Activity argument is unused.
 */
package app.others

import android.app.Activity
import com.melvalio.example.presentation.others.OthersFragment

class DismissDialogActivityLambda(private val fragment: OthersFragment) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        fragment.copyFileDialog?.dismiss()
    }
}
