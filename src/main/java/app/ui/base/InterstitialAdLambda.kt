/*
 * Clears the relevant ads through AdManager, then pops the back stack to the destination whose id
 * is requestCode.
 */
package app.ui.base

import android.app.Activity
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.ads.AdManager
import com.melvalio.example.core.base.BaseFragment

class InterstitialAdLambda(
    private val fragment: BaseFragment<ViewBinding>,
    private val requestCode: Int
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        AdManager.clearRelevantAds()
        val navController = fragment.findNavController()
        // showAd is passed as the inclusive flag, and false keeps that destination on the stack.
        navController.popBackStack(requestCode, showAd)
    }

    val showAd: Boolean = false
}
