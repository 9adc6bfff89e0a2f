/*
 * One click listener serves two screens, and kind chooses between them. Kind 0 expects a
 * DocViewerFragment and shows an interstitial before navigating back. Any other kind expects an
 * OthersFragment, passes the selected files' paths to the file task and then closes the active
 * selection bar. The cast in each branch throws ClassCastException when the fragment does not
 * match the kind.
 */
package app.docviewer

import android.view.View
import app.activity.runFileTask
import app.activity.withActivity
import app.ads.AdManager
import com.afollestad.materialcab.attached.destroy
import app.callbacks2.PreferenceStore
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.docviewer.DocViewerFragment
import com.melvalio.example.presentation.others.OthersFragment

class ViewClickListener(
    private val fragment: BaseFragment<*>,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = fragment
        when (kind) {
            0 -> {
                val fr = fragment as DocViewerFragment
                fr.withActivity {
                    val adId = AdManager.getInterstitialAdId(fr.requireActivity())
                    // Navigates back whether or not the ad showed, and the flag is stored only
                    // when it did.
                    AdManager.showInterstitial(adId, fr.requireActivity()) { shown ->
                        if (shown) PreferenceStore.putBoolean("doc_viewer_int", true)
                        fr.navigateBack()
                    }
                }
            }
            else -> {
                val others = fragment as OthersFragment
                val selectedFiles = others.viewModel.selectedFiles
                // An empty selection does nothing and leaves the selection bar in place.
                if (!selectedFiles.isEmpty()) {
                    others.activity?.let { activity ->
                        activity.runFileTask(ArrayList(selectedFiles.map { it.path!! }))
                    }

                    OthersFragment.activeOperation?.destroy()
                    // Cleared so the bar is destroyed at most once.
                    OthersFragment.activeOperation = null
                }
            }
        }
    }


}
