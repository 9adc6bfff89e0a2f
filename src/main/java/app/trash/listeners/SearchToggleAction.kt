/*
 * Toggles the trash screen's search toolbar. Hiding the toolbar also clears its query. When the
 * toolbar is not visible, the code either closes an open contextual action bar or shows an
 * interstitial that refreshes the fragment.
 */
package app.trash.listeners

import app.activity.makeGone
import app.activity.withActivity
import app.ads.AdManager
import androidx.core.view.isVisible
import com.afollestad.materialcab.attached.destroy
import app.binding.TrashBinding
import com.melvalio.example.presentation.trash.TrashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

internal class SearchToggleAction(
    private val searchToolbar: TrashBinding,
    private val fragment: TrashFragment,
) : () -> Unit {
    override fun invoke() {
        if (searchToolbar.searchToolbar.isVisible) {
            searchToolbar.searchToolbar.makeGone()
            // Clearing the input after hiding means the field is empty the next time it appears.
            searchToolbar.searchInput.setText("")
        } else {
            val pendingOperation = fragment.pendingOperation
            // An open action bar takes priority: it is destroyed and no ad is shown.
            if (pendingOperation != null) {
                pendingOperation.destroy()
            } else {
                fragment.withActivity {
                    AdManager.showInterstitial(
                        fragment.getString(R.string.trash_viewBP_int),
                        fragment.requireActivity(),
                        RefreshOnResultAction(fragment),
                    )
                }
            }
        }
    }
}
