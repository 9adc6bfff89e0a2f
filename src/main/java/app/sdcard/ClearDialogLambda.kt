/*
 * Stops the fragment's progress by cancelling its job and clearing the reference.
 */
package app.sdcard

import com.melvalio.example.presentation.sdcard.SdCardFragment

class ClearDialogLambda(private val fragment: SdCardFragment) : () -> Unit {
	override fun invoke() {
		val frag = fragment
		//stop progress
		frag.job?.cancel()
		frag.job = null
	}
}
