/*
 * Activity callback that closes the fragment's copy dialog if one exists and leaves the fragment's
 * other state untouched.
 */
package app.internalstorage.callbacks

import android.app.Activity
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

internal class DismissCopyDialogLambda(private val fragment: InternalStorageFragment) :
    (Activity) -> Unit {

    override fun invoke(it: Activity) {
        fragment.copyDialog?.dismiss()
    }
}
