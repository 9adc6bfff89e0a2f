/*
 * Closes one open layer per call, checked in order: search toolbar, selection menu, audio menu,
 * then any pending operation. When none is open, it refreshes the fragment through its activity.
 */
package app.others

import android.view.View
import app.activity.makeGone
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.binding.OthersFragmentBinding
import com.melvalio.example.presentation.others.OthersFragment

class SearchToggleLambda(
    private val searchBinding: OthersFragmentBinding,
    private val fragment: OthersFragment
) : () -> Unit {
    override fun invoke() {
        with(searchBinding) {
            if (searchToolbar.visibility == View.VISIBLE) {
                searchToolbar.makeGone()
            } else if (selectionMenuLayout.root.visibility == View.VISIBLE) {
                selectionMenuLayout.root.makeGone()
            } else if (audioMenuLayout.visibility == View.VISIBLE) {
                // The pending operation is ended together with the audio menu.
                OthersFragment.pendingOperation.destroy()
                audioMenuLayout.makeGone()
            } else if (OthersFragment.pendingOperation != null) {
                // A pending operation with no menu showing is destroyed, and both menus are
                // hidden.
                OthersFragment.pendingOperation?.let { homeActivity ->
                    homeActivity.destroy()
                    audioMenuLayout.makeGone()
                    selectionMenuLayout.root.makeGone()
                }
            } else if (searchToolbar.visibility == View.VISIBLE) {
                searchToolbar.makeGone()
            } else {
                // Only reached when no toolbar, menu or pending operation is active.
                fragment.withActivity(RefreshFragmentLambda(fragment))
            }
        }
    }
}
