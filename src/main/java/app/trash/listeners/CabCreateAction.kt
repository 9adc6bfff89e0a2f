/*
 * Sets up the trash screen's contextual action bar when it is created: title, selection menu,
 * popup theme and theme-based colors. It also wires SelectAllMenuAction for menu taps and
 * CabDestroyAction for teardown, so closing the bar resets the fragment's selection state.
 * TrashSelectionListener passes it to createCab.
 */
package app.trash.listeners

import app.activity.AppUtils
import app.binding.TrashBinding
import com.melvalio.example.presentation.trash.TrashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.afollestad.materialcab.attached.AttachedCab

internal class CabCreateAction(
    val binding: TrashBinding,
    val fragment: TrashFragment
) : Function1<AttachedCab, Unit> {

    override fun invoke(cab: AttachedCab) {
        cab.title(res = R.string.action_details)
        // The selection menu, with its popup in the light overlay.
        cab.menu(R.menu.menu_selection)
        cab.popupTheme(R.style.ThemeOverlay_AppCompat_Light)
        // Colors are resolved from the fragment's current theme at creation time; requireContext
        // needs the fragment to be attached.
        cab.backgroundColor(literal = AppUtils.resolveThemeColor(
                R.attr.colorOnPrimary,
                fragment.requireContext()
            )
        )
        // Handle menu item clicks
        cab.onSelection(SelectAllMenuAction(fragment))
        // Registered here so that every way of closing the bar goes through the same reset of the
        // fragment's selection.
        cab.onDestroy(CabDestroyAction(binding, fragment))
        cab.slideDown()

        cab.titleColor(literal = AppUtils.resolveThemeColor(
                android.R.attr.textColorPrimary,
                fragment.requireContext()
            )
        )

        return Unit
    }
}
