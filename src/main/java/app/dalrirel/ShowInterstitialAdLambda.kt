package app.dalrirel

import android.app.Activity
import app.ads.AdManager
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Shows the zip/apk category interstitial and leaves the screen when it calls back (ReloadOnResultLambda).
 */
class ShowInterstitialAdLambda(private val f: DalriRelFragment) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        AdManager.showInterstitial(
            f.getString(R.string.zip_apk_category_int),
            f.requireActivity(),
            ReloadOnResultLambda(f),
        )
    }
}
