/*
 * Invoked with any activity, it dismisses the fragment's copy dialog if one exists.
 */
package app.sdcard

import android.app.Activity
import com.melvalio.example.presentation.sdcard.SdCardFragment

class DismissLoadingDialog(val  fragment: SdCardFragment) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        fragment.copyDialog?.dismiss()
    }
}
