/*
 * Configures the contextual action bar opened for multi-selection with a title, the selection
 * menu, a popup theme, theme-resolved background and title colours, and a slide-down animation.
 * Menu picks go to SelectAllMenuLambda and teardown goes to ClearSelectionLambda, both bound to
 * the same fragment.
 */
package app.drive

import com.afollestad.materialcab.attached.AttachedCab
import app.activity.AppUtils
import app.binding.GoogleDriveBinding
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class DriveCabSetupLambda(
    private val binding: GoogleDriveBinding,
    private val fragment: GoogleDriveFragment
) : Function1<AttachedCab, Unit> {

    override fun invoke(cab: AttachedCab) {
        cab.title(res = R.string.action_details)
        cab.menu(R.menu.menu_selection)
        cab.popupTheme(R.style.ThemeOverlay_AppCompat_Light)
        // Colours come from theme attributes resolved against requireContext, so this must run
        // while the fragment is attached.
        cab.backgroundColor(literal = AppUtils.resolveThemeColor(R.attr.colorOnPrimary, fragment.requireContext()))
        cab.setOnSelection(SelectAllMenuLambda(fragment))
        cab.onDestroy(ClearSelectionLambda(binding, fragment))
        cab.slideDown()
        cab.titleColor(literal = AppUtils.resolveThemeColor(
                android.R.attr.textColorPrimary,
                fragment.requireContext()
            )
        )
    }
}
