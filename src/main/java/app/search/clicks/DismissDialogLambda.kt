/*
 * Dismisses the fragment's copyFileDialog if one is set; when it is null, nothing happens.
 */
package app.search.clicks

import android.app.Activity
import com.melvalio.example.presentation.search.SearchFragment

class DismissDialogLambda(val fragment: SearchFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        fragment.copyFileDialog?.dismiss()
    }
}
