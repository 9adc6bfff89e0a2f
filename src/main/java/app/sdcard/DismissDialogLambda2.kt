/*
 * Closes the fragment's progress dialog; the given activity is unused and copyJob is left
 * untouched.
 */
package app.sdcard

import android.app.Activity
import com.melvalio.example.presentation.sdcard.SdCardFragment

class DismissDialogLambda2(
    private val fragment: SdCardFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        fragment.copyDialog?.dismiss()
    }
}
