/*
 * Accepts an activity only to fit its function type, then dismisses the fragment's copy dialog if
 * present.
 */
package app.sdcard

import android.app.Activity
import com.melvalio.example.presentation.sdcard.SdCardFragment

class DismissDialogOnActivity(val  fragment: SdCardFragment) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        fragment.copyDialog?.dismiss()
    }
}
