/*
 * Ignores the activity passed in and dismisses the fragment's copy dialog, if one is set.
 */
package app.sdcard

import android.app.Activity
import com.melvalio.example.presentation.sdcard.SdCardFragment

class DismissCopyDialog(val  fragment: SdCardFragment) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        fragment.copyDialog?.dismiss()
    }
}
