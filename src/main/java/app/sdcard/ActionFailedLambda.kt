/*
 * Reports a failed action: dismisses the dialog via the activity, stops the progress job and shows
 * a failure toast.
 */
package app.sdcard

import app.activity.withActivity
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.ToastUtils

class ActionFailedLambda(private val fragment: SdCardFragment) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		p1 as String
		val frag = fragment
		frag.withActivity(DismissDialogLambda(frag))

		//stop progress
		frag.job?.cancel()
		frag.job = null

		// Skipped when the fragment is detached and has no context.
		frag.context?.let {
			ToastUtils.showToast(it, 0, frag.getString(R.string.failed_to_perform_action))
		}
	}
}
