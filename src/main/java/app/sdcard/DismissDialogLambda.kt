/*
 * Dismisses the fragment's dialog if there is one; the argument must be an Activity or the cast
 * throws.
 */
package app.sdcard

import android.app.Activity
import com.melvalio.example.presentation.sdcard.SdCardFragment

class DismissDialogLambda(private val fragment: SdCardFragment) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		p1 as Activity
		fragment.dialog?.dismiss()
	}
}
