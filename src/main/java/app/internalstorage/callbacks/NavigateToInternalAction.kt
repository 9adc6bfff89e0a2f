/*
 * Navigates from the fragment to the moveToInternal destination with no arguments. The Activity
 * passed in is not used, and the route starts from the fragment.
 */
package app.internalstorage.callbacks

import android.app.Activity
import app.navigation.NavHelper
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class NavigateToInternalAction(private val fragment: InternalStorageFragment) : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        NavHelper.of(fragment).navigate(
            R.id.moveToInternal,
            null
        )
    }
}
