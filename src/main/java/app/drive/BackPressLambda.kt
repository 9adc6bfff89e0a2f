/*
 * Handles a back press by undoing the topmost state first: it hides the more-menu overlay, or else
 * ends the selection action mode, or else closes search, or else navigates away when the adapter
 * holds one item or fewer, or else pops one breadcrumb and reloads the folder it exposes.
 */
package app.drive

import android.view.View
import app.activity.makeGone
import com.afollestad.materialcab.attached.destroy
import app.binding.GoogleDriveBinding
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment

class BackPressLambda(
    private val binding: GoogleDriveBinding,
    private val fragment: GoogleDriveFragment
) : Function0<Unit> {
    override fun invoke() {
        val view = binding.moreMenuLayout
        if (view.root.visibility == View.VISIBLE) {
            makeGone(view.root)
        } else if (fragment.actionMode != null) {
            fragment.actionMode!!.destroy()
        } else if (binding.searchToolbar.visibility == View.VISIBLE) {
            fragment.closeSearch()
        } else if (fragment.requireAdapter().itemCount <= 1) {
            fragment.navigateBack()
        } else {
            val breadcrumb = fragment.breadcrumbs
            if (breadcrumb.isNotEmpty()) {
                // Popping a crumb with id "root" reloads only if another crumb remains; popping
                // any other crumb reloads the new top directly.
                if (breadcrumb.last().id == "root") {
                    breadcrumb.removeLast()
                    if (breadcrumb.isNotEmpty()) {
                        fragment.loadFolder(breadcrumb.last().id)
                    }
                } else {
                    breadcrumb.removeLast()
                    fragment.loadFolder(breadcrumb.last().id)
                }
            }
        }
    }
}
