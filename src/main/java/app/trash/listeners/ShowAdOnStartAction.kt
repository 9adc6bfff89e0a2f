/*
 * Marks the fragment to show an ad on start, then passes checkRcAdEnabled a callback that preloads
 * the trash interstitial. The flag it receives is not used.
 */
package app.trash.listeners

import app.ads.AdManager
import com.melvalio.example.presentation.trash.TrashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

internal class ShowAdOnStartAction(
    private val fragment: TrashFragment,
) : (Boolean) -> Unit {
    override fun invoke(canDisplay: Boolean) {
        fragment.showAdOnStart = true
        AdManager.apply {
            checkRcAdEnabled({
                loadAd(
                    fragment.requireContext(),
                    fragment.getString(R.string.trash_viewBP_int),
                    "Trashfragment",
                )
            })
        }
    }
}
