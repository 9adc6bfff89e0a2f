package app.sheet

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Keeps the one exit sheet of the app and the activity it was built for, so a second back press
 * shows the same sheet again rather than stacking a new one.
 */
class BottomSheetHolder {

    companion object {
        var activity: Activity? = null
        var instance: BottomSheetHolder? = null
        var dialog: BottomSheetDialog? = null
    }
}
