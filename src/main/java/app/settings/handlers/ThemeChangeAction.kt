/*
 * Applies the given theme string, finishes the activity and those below it in its task affinity,
 * then starts the main activity. Each step reads fragment.activity again and is skipped if it is
 * null.
 */
package app.settings.handlers

import com.melvalio.example.presentation.setting.SettingsFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import app.activity.AppUtils.createIntentWithExtras
import app.activity.setAppTheme

class ThemeChangeAction(val fragment: SettingsFragment) : Function1<String, Unit> {
    override fun invoke(theme: String) {
        fragment.activity?.apply {
            setAppTheme(this, theme)
        }
        fragment.activity?.finishAffinity()
        fragment.activity?.apply {
            // The finishing activity is still used as the context for starting the new one.
            startActivity(createIntentWithExtras(this, MainActivity::class.java))
        }
    }
}
