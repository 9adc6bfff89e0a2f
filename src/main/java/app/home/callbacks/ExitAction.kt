package app.home.callbacks

import android.app.Activity
import app.sheet.BottomSheetHolder

/** Tap to exit: the exit sheet closes and the app's activity finishes. */
object ExitAction : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        BottomSheetHolder.dialog?.dismiss()
        BottomSheetHolder.dialog = null
        activity.finish()
    }
}
