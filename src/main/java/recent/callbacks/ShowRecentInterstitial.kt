/*
 * If the "recent_viewer_int" preference is true, navigates the recent fragment back at once.
 * Otherwise it shows an interstitial ad and navigates back only from the ad's close callback,
 * RecentInterstitialDismissed.
 */
package recent.callbacks

import android.app.Activity
import app.ads.AdManager
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.recent.RecentFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlin.Unit

class ShowRecentInterstitial(private val fragment: RecentFragment) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        if (PreferenceStore.getBoolean("recent_viewer_int")){
            fragment.navigateBack()
        }else{
            AdManager.showInterstitial(
                key = fragment.getString(R.string.recents_viewBP_int),
                activity = fragment.requireActivity(),
                onClose = RecentInterstitialDismissed(fragment)
            )
        }
    }
}
