/*
 * Handles the toolbar's done item on the language screen. It logs a click event, stores the
 * selected language (using 100 when the selection is still 0), navigates to home and then
 * recreates the activity. Any other menu item returns false, so the click is left unhandled.
 */
package app.language.callbacks

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.ActionOnlyNavDirections
import app.activity.AppUtils
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.applanguage.AppLanguageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class LanguageDoneListener(private val fragment: AppLanguageFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val frag = fragment
        return when (item.itemId) {
            R.id.btnLanguageDone -> {
                frag.activity?.let {
                    AppUtils.logFirebaseEvent(it, "Lang_tick_btn_clicked", "")

                }
                // Nothing picked yet: fall back to the default language value
                if (frag.selectedLanguage == 0 )
                    frag.selectedLanguage = 100
                val language = frag.selectedLanguage
                PreferenceStore.setLanguage(language)
                val directions = ActionOnlyNavDirections(R.id.action_appLanguageFragment_to_homeFragment)
                frag.navigate(directions)
                // The language is stored before this point. When the fragment has no activity,
                // both the event log and the recreation are skipped.
                frag.activity?.recreate()
                true
            }

            else -> false
        }
    }
}
