/*
 * Activity callback that closes any copy dialog and then always resets the fragment through
 * InternalStorageFragment.resetState.
 */
package app.internalstorage.callbacks

import android.app.Activity
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

internal class DismissDialogLambda(private val fragment: InternalStorageFragment) :
    (Activity) -> Unit {

    override fun invoke(it: Activity) {
        fragment.copyDialog?.dismiss()
        InternalStorageFragment.resetState(fragment)
    }
}
