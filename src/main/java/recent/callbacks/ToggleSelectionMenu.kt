/*
 * Closes one layer of the recent screen per call, checking them in a fixed order. A visible
 * selection menu is hidden first. Otherwise a visible image menu is hidden along with the
 * contextual action bar, or else an open action bar is destroyed. Only when none of these is open
 * does it run ShowRecentInterstitial, which leads to navigating back.
 */
package recent.callbacks

import androidx.core.view.isVisible
import com.melvalio.example.databinding.FragmentRecentBinding
import com.afollestad.materialcab.attached.destroy
import app.activity.makeGone
import app.activity.withActivity
import com.melvalio.example.presentation.recent.RecentFragment
import kotlin.Unit

class ToggleSelectionMenu(
    private val binding: FragmentRecentBinding,
    private val fragment: RecentFragment
) : () -> Unit {

    override fun invoke() {
        val isSelectionMenuVisible = binding.selectionMenuLayout.root.isVisible
        if (isSelectionMenuVisible) {
            binding.selectionMenuLayout.root.makeGone()

        } else {
            val isImageMenuVisible = binding.imageMenuLayout.isVisible
            if (isImageMenuVisible) {
                binding.imageMenuLayout.makeGone()
                binding.selectionMenuLayout.root.makeGone()
                // actionMode is cleared after destroy so that a later long press in
                // RecentItemListener can create a fresh one.
                fragment.actionMode?.destroy()
                fragment.actionMode = null
            } else {
                if (fragment.actionMode != null) {
                    fragment.actionMode?.destroy()
                    fragment.actionMode = null
                    binding.imageMenuLayout.makeGone()
                    binding.selectionMenuLayout.root.makeGone()
                } else {
                    fragment.withActivity(ShowRecentInterstitial(fragment)
                    )
                }

            }
        }
    }
}
