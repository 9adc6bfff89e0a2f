/*
 * Dismisses the fragment's dialog when invoked, if one is set; the Activity argument is not used.
 */
package app.search.clicks

import android.app.Activity

import com.melvalio.example.presentation.search.SearchFragment

class DismissDialogAction(val fragment: SearchFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.dialogFragment?.let { it.dismiss() }
    }
}
