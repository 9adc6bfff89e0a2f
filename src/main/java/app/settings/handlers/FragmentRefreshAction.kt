/*
 * Zero-argument callback that asks the settings fragment to refresh itself each time it is
 * invoked.
 */
package app.settings.handlers

import com.melvalio.example.presentation.setting.SettingsFragment

class FragmentRefreshAction(val fragment: SettingsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.refresh()
    }
}
