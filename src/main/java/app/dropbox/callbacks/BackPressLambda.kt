package app.dropbox.callbacks

import androidx.core.view.isVisible
import app.activity.makeGone
import com.afollestad.materialcab.attached.destroy
import app.adapter.FileListAdapter
import app.binding.DropBoxBinding
import com.melvalio.example.presentation.dropbox.DropBoxFragment

class BackPressLambda(
    private val binding: DropBoxBinding,
    private val fragment: DropBoxFragment
) : () -> Unit {

    override fun invoke() {

        //  Close the more menu first if it is open
        if (binding.moreMenuLayout.root.isVisible) {
            binding.moreMenuLayout.root.makeGone()
        }
        //  Hide the bottom menu and animate the selection bar
        else if (binding.bottomMenuLayout.isVisible) {
            binding.bottomMenuLayout.makeGone()
            fragment.actionMode?.destroy()
        }
        //  When the selection action mode is active
        else if (fragment.actionMode != null) {
            fragment.actionMode?.destroy()
        }
        //  Otherwise step back through the breadcrumbs
        else {
            // With no adapter, at most one item, or no breadcrumbs, the screen is refreshed instead
            // of popping a breadcrumb.
            if (((fragment.binding?.recyclerView?.adapter as? FileListAdapter)?.itemCount ?: 0) <= 1 ||
                fragment.breadcrumbs.isEmpty()){
                fragment.updateUi()
            } else {
                // removeLast throws on an empty list, so at least one crumb must remain here.
                fragment.breadcrumbs.removeLast()
                fragment.breadcrumbAdapter.submitBreadcrumbs(fragment.breadcrumbs)
                fragment.updateBreadcrumbs()
            }


        }

    }
}
