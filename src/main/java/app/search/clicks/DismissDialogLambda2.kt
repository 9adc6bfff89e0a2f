/*
 * Dismisses the fragment's copy dialog if one is set; the Activity argument goes unused.
 */
package app.search.clicks

import android.app.Activity
import com.melvalio.example.presentation.search.SearchFragment

class DismissDialogLambda2(private val fragment: SearchFragment) :
    (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.copyFileDialog?.dismiss()
    }
}
