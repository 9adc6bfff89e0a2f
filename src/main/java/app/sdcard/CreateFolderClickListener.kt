/*
 * Closes the popup and opens a folder-creation dialog whose result goes to a callback bound to the
 * fragment.
 */
package app.sdcard

import android.view.View
import android.widget.PopupWindow
import com.melvalio.example.presentation.dialog.CreateFolderDialog
import com.melvalio.example.presentation.sdcard.SdCardFragment

class CreateFolderClickListener(private val popup: PopupWindow?, private val fragment: SdCardFragment) : View.OnClickListener {
	override fun onClick(v: View) {
		val frag = fragment
		popup?.dismiss()
		// Assigned on the dialog class, not the instance, before showing it.
		CreateFolderDialog.callback = SdCardFragment.CreateFolderCallback(frag)
		CreateFolderDialog().show(frag.childFragmentManager, "")
	}
}
