/*
 * Ignores the activity it receives and dismisses the fragment's dialog only if one is set.
 */
package app.sdcard

import android.app.Activity
import com.melvalio.example.presentation.sdcard.SdCardFragment

/**
 * Dismisses the copy/move progress dialog.
 */
internal class DismissDialogOnActivityLambda(
    private val fragment: SdCardFragment,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) { fragment.dialog?.dismiss() }
}
