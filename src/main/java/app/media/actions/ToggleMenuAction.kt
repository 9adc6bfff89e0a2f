/*
 * Handles one toggle or back step in priority order. First it hides an open selection menu.
 * Otherwise it ends the pending operation and hides the video menu if that menu is shown.
 * Otherwise it ends any pending operation and hides both menus. Only when no operation is pending
 * does it show the interstitial.
 */
package app.media.actions

import android.view.View
import com.afollestad.materialcab.attached.destroy
import app.activity.makeGone
import app.activity.withActivity
import app.binding.MediaBinding
import com.melvalio.example.presentation.media.MediaFragment

class ToggleMenuAction(
    private val binding: MediaBinding,
    private val fragment: MediaFragment,
) : () -> Unit {
    override fun invoke() {
        val selectionVisible = binding.selectionMenuLayout.root.visibility == View.VISIBLE
        if (selectionVisible) {
            makeGone(binding.selectionMenuLayout.root)
        } else {
            val menuLayoutVisible = binding.videoMenuLayout.visibility == View.VISIBLE
            if (menuLayoutVisible) {
                MediaFragment.pendingOperation.destroy()
                makeGone(binding.videoMenuLayout)
            } else {
                MediaFragment.pendingOperation?.let {
                    it.destroy()
                    makeGone(binding.videoMenuLayout)
                    makeGone(binding.selectionMenuLayout.root)
                } ?: run { fragment.withActivity(ShowInterstitialAction(fragment)) }
            }
        }
    }
}
