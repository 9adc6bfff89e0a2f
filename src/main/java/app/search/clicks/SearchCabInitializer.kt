/*
 * Configures the contextual action bar that SearchItemSelectionListener creates on a long click.
 * It sets a placeholder title, the selection menu and a light popup theme. The background and
 * title colors are resolved from the fragment's theme. SelectAllMenuLambda handles menu selections
 * and ClearSelectionLambda runs when the bar is destroyed. requireContext means the fragment must
 * be attached when this runs.
 */
package app.search.clicks

import app.activity.AppUtils
import app.binding.SearchBinding
import com.afollestad.materialcab.attached.AttachedCab
import com.melvalio.example.presentation.search.SearchFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class SearchCabInitializer(
    private val binding:  SearchBinding,
    private val fragment: SearchFragment,
) : (AttachedCab) -> Unit {
    override fun invoke(pendingOperation: AttachedCab) {
        pendingOperation.title(R.string.action_details)
        pendingOperation.menu(R.menu.menu_selection)
        pendingOperation.popupTheme(R.style.ThemeOverlay_AppCompat_Light)
        pendingOperation.backgroundColor(
            literal = fragment.requireContext().run {
                AppUtils.resolveThemeColor(R.attr.colorOnPrimary, this)
            }
        )
        pendingOperation.onSelection(
            SelectAllMenuLambda(fragment)
        )
        pendingOperation.onDestroy(
            ClearSelectionLambda(binding, fragment)
        )
        pendingOperation.slideDown()
        pendingOperation.titleColor(
            null, fragment.requireContext().run {
                AppUtils.resolveThemeColor(android.R.attr.textColorPrimary, this)
            }
        )
    }

}
