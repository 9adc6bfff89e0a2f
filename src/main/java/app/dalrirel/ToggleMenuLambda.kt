/*
 * Toggle for the fragment's menus. It closes whichever menu is open first. It falls through to the
 * interstitial only when no menu is visible and no shared menu animation is held.
 */
package app.dalrirel

import androidx.core.view.isVisible
import app.activity.makeGone
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.binding.DalriRelBinding
import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class ToggleMenuLambda(private val binding: DalriRelBinding, private val f: DalriRelFragment) :
    () -> Unit {
    override fun invoke() {
        // A visible selection menu is simply hidden, leaving the zip menu and the animation alone.
        if (binding.selectionMenuLayout.root.isVisible) {
            binding.selectionMenuLayout.root.makeGone()
        } else {
            // Destroys the animation but leaves the static reference set, so the next toggle takes
            // the branch below instead of the interstitial.
            if (binding.zipMenuLayout.isVisible) {
                binding.zipMenuLayout.makeGone()
                binding.selectionMenuLayout.root.makeGone()
                DalriRelFragment.menuAnimation?.destroy()
            } else if (DalriRelFragment.menuAnimation != null) {
                DalriRelFragment.menuAnimation?.let {
                    it.destroy()
                    binding.zipMenuLayout.makeGone()
                    binding.selectionMenuLayout.root.makeGone()
                }
            } else {
                // Reached only when menuAnimation is null, for example after CreateZipLambda has
                // cleared it.
                f.withActivity(ShowInterstitialAdLambda(f))
            }
        }
    }
}
