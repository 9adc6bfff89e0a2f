/*
 * Callback that opens the app's store page, built from the activity's package name, only when both
 * flags are true.
 */
package app.settings.handlers

import com.melvalio.example.presentation.setting.SettingsFragment
import app.activity.AppUtils.openUrl

class RateAppAction(val fragment: SettingsFragment) : Function2<Boolean, Boolean?, Unit> {
    override fun invoke(p1: Boolean, p2: Boolean?) {
        // The second flag is nullable; null counts as false, so (true, null) does nothing.
        if (p1 && p2 == true) {
            fragment.apply {
                // Any exception from opening the page is swallowed, and a fragment without an
                // activity opens nothing.
                try {
                    activity?.let {
                        openUrl(
                            it,
                            "https://play.google.com/store/apps/details?id=" + activity?.packageName
                        )
                    }
                } catch (_: Exception) {

                }

            }
        }

    }
}
