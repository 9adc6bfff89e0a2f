/*
 * Click listener whose target depends on mode: a settings fragment for mode 0, a search panel for
 * any other value.
 */
package app.settings.handlers

import android.view.View
import com.melvalio.example.presentation.setting.SettingsFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import search.SearchPanel
import app.activity.AppUtils.openUrl

/**
 * The mode must match the target's real type, or the cast in onClick throws ClassCastException.
 */
class ClickActionListener(val target: Any, val mode: Int) :
    View.OnClickListener {

    // Mode 0 opens the privacy link from the settings screen; any other mode clears the search input.
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                (target as SettingsFragment).apply {
                    // Any exception while opening the link is swallowed, so a failed open has no
                    // visible effect.
                    try {
                        // When the fragment has no activity, no link is opened.
                        activity?.let {
                            val privacyLink = getString(R.string.privacy_link)
                            openUrl(it, privacyLink)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
            else -> {
                (target as SearchPanel).apply {
                    // Clearing the text and calling onTextCleared happen only when the input
                    // exists.
                    if (searchInput != null) {
                        searchInput?.text?.clear()
                        onTextCleared()
                    }
                }
            }
        }
    }
}
