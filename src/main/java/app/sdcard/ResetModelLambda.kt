/*
 * Resets the fragment: dismisses its dialog, stops the progress job, empties the view model's
 * lists, marks it loaded and refreshes.
 */
package app.sdcard

import activity.withActivity
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel

class ResetModelLambda(private val fragment: SdCardFragment) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		p1 as ArrayList<*>
		val frag = fragment
		withActivity(frag) { frag.dialog?.dismiss() }

		//stop progress
		frag.job?.cancel()
		frag.job = null

		val model: MainViewModel = frag.viewModel()

		//clear data
		model.items.clear()
		model.extraItems.clear()

		// The old lists are cleared before new ones are assigned, so any other holder also sees
		// them empty.
		model.items = arrayListOf()
		model.extraItems = arrayListOf()
		model.isLoaded = true

		frag.refresh()
	}
}
