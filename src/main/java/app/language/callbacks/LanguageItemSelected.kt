package app.language.callbacks

import app.activity.AppUtils
import com.melvalio.example.presentation.applanguage.AppLanguageFragment

/**
 * Listens for the user's language selection
 *  Triggered when a language item is clicked
 * Logs the analytics event and keeps track of the recently selected language
 */
class LanguageItemSelected(private val fragment: AppLanguageFragment) : (Int) -> Unit {
    /**
     * Only records the pick on the fragment; nothing is saved until the done tick is pressed.
     */
    override fun invoke(language: Int) {
        val frag = fragment
        frag.selectedLanguage = language

        frag.activity?.let { AppUtils.logFirebaseEvent(it, "Lang_item_clicked", "") }
    }

}
