/*
 * Back handler for the safe-folder settings screen, invoked as a plain function.
 */
package app.safefolder

import app.activity.navigateToDestination
import com.melvalio.example.presentation.setting.safefolder.SafeFolderSettingFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R.id as ViewId

class SafeFolderBackAction(
    private val fragment: SafeFolderSettingFragment
) : Function0<Unit> {
    override fun invoke() {
        val didNavigate = fragment.navigateToDestination(ViewId.lockScreenFragment)

        // When navigating to the lock screen succeeds, the back stack is popped to settings;
        // otherwise the screen just navigates up.
        if (didNavigate) {
            fragment.popBackStackTo(ViewId.settingsFragment)
        } else {
            fragment.navigateUp()
        }
    }
}
