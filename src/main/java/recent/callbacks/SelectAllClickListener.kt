/*
 * Handles select-all for RecentFragment. It closes the popup first, then either selects every
 * recent item or, when selectedItems is null or empty, shows a toast.
 */
package recent.callbacks

import android.view.View
import android.widget.PopupWindow
import com.afollestad.materialcab.attached.AttachedCab
import com.afollestad.materialcab.createCab
import app.utils.ToastUtils
import com.melvalio.example.presentation.recent.RecentFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class SelectAllClickListener(val popupWindow: PopupWindow?, val selectedItems: Map<*, *>?, val fragment: RecentFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        popupWindow?.dismiss()
        if (!selectedItems.isNullOrEmpty()) {
            fragment.selectedIds.clear()
            // Selected ids are the indices 0 until recentItems.size, so three items give 0, 1 and
            // 2, and the title reads "3" followed by the selected string. The contextual bar is
            // created only while preferencesHelper is null and is reused after that.
            fragment.selectedIds.addAll(fragment.recentViewModel.recentItems.indices)
            if (fragment.preferencesHelper == null) {
                fragment.preferencesHelper = fragment.createCab(R.id.recentTopLayout,
                    RecentCabCreated(fragment)
                )
            }
            fragment.isAllSelected = true
            fragment.adapter?.selectAll()
            fragment.preferencesHelper?.getMenu()?.findItem(R.id.btnImageAll)?.setIcon(R.drawable.ic_selected)
            fragment.preferencesHelper?.let {
                it.title(literal = "${fragment.selectedIds.size} ${fragment.getString(R.string.selected)}")
            }
        } else {
            fragment.context?.let {
                ToastUtils.showToast(it,0,fragment.getString(R.string.safe_folder_is_empty))
            }
        }
    }
}
