package app.language.callbacks

import androidx.navigation.ActionOnlyNavDirections
import app.activity.AppUtils
import com.melvalio.example.presentation.applanguage.AppLanguageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Handles the back button click
 * Logs the analytics event and navigates back to home
 */
class LanguageBackAction(private val fragment: AppLanguageFragment) : () -> Unit {
    /**
     * Leaves for home without saving the language; only the done tick persists a choice.
     */
    override fun invoke() {
        val frag = fragment
            frag.activity?.let { AppUtils.logFirebaseEvent(it, "Lang_back_btn_clicke", "") }
            frag.navigate(ActionOnlyNavDirections(R.id.action_appLanguageFragment_to_homeFragment))
        }
}
