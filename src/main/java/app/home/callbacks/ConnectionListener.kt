/*
 * Reacts to connectivity reports. When connected, it loads the home ad and the exit native ad,
 * each only while the fragment's field is still null, so an ad that is already loaded is not
 * requested again. When disconnected, it only logs.
 */
package app.home.callbacks

import android.util.Log
import com.melvalio.example.presentation.home.HomeFragment

class ConnectionListener(
    private val homeFragment: HomeFragment
) : (Boolean) -> Unit {

    override fun invoke(isConnected: Boolean) {

        if (isConnected) {
            try {
                if (homeFragment.homeAd == null) {
                    homeFragment.loadHomeAd()
                }
                if (homeFragment.exitNativeAd == null) {
                    homeFragment.loadExitNativeAd()
                }
                Log.d("InterentConnection--", "netwrok connected  ")
            } catch (e: Exception) {
                Log.d("onCreate:", "exception ${e.message}")
                e.printStackTrace()
            }
        } else {
            Log.d("InterentConnection--", "netwrok disconnected  ")
        }
    }
}
