/*
 * Closes the popup and, if there are items and selection is allowed but inactive, enables
 * selection mode, selects all, opens the action bar if needed and titles it with the count.
 */
package app.sdcard

import android.view.View
import android.widget.PopupWindow
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.filemanager.managefile.fileexplorer.fileextractor.R.id as ViewId
import app.utils.ToastUtils
import com.afollestad.materialcab.createCab

class SelectAllClickListener(private val popup: PopupWindow?, private val fragment: SdCardFragment) :
	View.OnClickListener {
	override fun onClick(v: View) {
		val frag = fragment
		//close popup
		popup?.dismiss()

		val adp = frag.adapter()
		// An empty adapter shows a no-data toast instead of entering selection.
		if (adp.items.isNotEmpty()) {
			//select all
			if (frag.canSelect && !frag.isSelecting) {
				adp.isSelectionMode = true
				adp.notifyDataSetChanged()

				adp.selectAll()

				if (frag.actionMode == null) {
					frag.actionMode = frag.createCab(ViewId.sdTopLayout,
						SetupActionModeLambda(frag)
					)
				}

				val mode = frag.actionMode
				if (mode != null) {
					// With 12 selected files, the title is 12 followed by the selected label.
					mode.title(
						literal = "${adp.selectedFiles().size} ${frag.getString(R.string.selected)}"
					)
				}

				frag.isSelecting = true
			}
		} else {
			frag.activity?.let {
				ToastUtils.showToast(it, 0, frag.getString(R.string.no_data_found))
			}
		}
	}
}
