/*
 * When invoked with true, starts the main activity with an intent from createIntentWithExtras and
 * then finishes the current activity; false or a fragment without an activity does nothing.
 */
package app.settings.handlers

import com.melvalio.example.presentation.setting.SettingsFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import app.activity.AppUtils.createIntentWithExtras

class RestartMainAction(val fragment: SettingsFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) {
            fragment.activity?.apply {
                startActivity(createIntentWithExtras(this, MainActivity::class.java))
                // finish runs after startActivity, so the main activity replaces this one.
                finish()
            }
        }
    }
}
