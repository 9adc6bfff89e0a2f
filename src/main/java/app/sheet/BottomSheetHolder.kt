package app.sheet

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The exit sheet's one bottom-sheet dialog and the activity it was built for. */
class BottomSheetHolder {
    companion object {
        var activity: Activity? = null
        var instance: BottomSheetHolder? = null
        var dialog: BottomSheetDialog? = null
    }
}
