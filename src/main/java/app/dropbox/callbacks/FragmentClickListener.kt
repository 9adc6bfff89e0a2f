/*
 * Dispatches a click by kind: 0 refreshes a DropBoxFragment, and any other kind sends a feedback
 * email from a SettingsFragment's activity.
 */
package app.dropbox.callbacks

import android.view.View
import app.activity.AppUtils
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.setting.SettingsFragment

class FragmentClickListener(
    private val fragment: BaseFragment<*>,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (fragment as DropBoxFragment).refresh()
            }

            else -> {
                // The cast sits outside the try, so a wrong fragment type still throws; only
                // exceptions from sending the email are swallowed, and nothing happens without an
                // activity.
                with(fragment as SettingsFragment) {
                    try {
                        activity?.let {
                            AppUtils.sendFeedbackEmail(it)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}
