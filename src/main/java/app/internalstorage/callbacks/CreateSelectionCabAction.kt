/*
 * Sets up the contextual action bar when selection mode starts. It first shows the fragment's
 * included bottom bar and wires each of its five buttons to a handler bound to the fragment. It
 * then sets the CAB's title, menu, colors and callbacks. Menu clicks go to
 * SelectAllMenuItemListener, and teardown goes to ExitSelectionModeAction, which hides the bottom
 * bar again.
 */
package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.activity.AppUtils
import extensions.makeVisible
import app.documents.handlers.ActionClickListener
import handlers.DeleteClickHandler
import app.ui.listeners.MultiActionClickListener2
import app.ui.listeners.NavigationClickListener
import app.ui.listeners.ViewClickHandler
import com.afollestad.materialcab.attached.AttachedCab

class CreateSelectionCabAction(private val fragment: InternalStorageFragment) : (AttachedCab) -> Unit {
    override fun invoke(pendingOperation: AttachedCab) {
        val mainBinding0 = fragment.binding
        // binding is null once the fragment's view is gone; then the bar is neither shown nor
        // wired, yet the CAB below is still configured.
        mainBinding0?.let {
            it.includedBar?.root?.let { bar -> makeVisible(bar) }
        }

        val mainBinding = fragment.binding
        mainBinding?.let {
            it.includedBar?.let { bar ->
                bar.deleteButton.setOnClickListener(DeleteClickHandler(fragment, 1))
                bar.multiActionButton.setOnClickListener(MultiActionClickListener2(fragment, 2))
                bar.navigationButton.setOnClickListener(NavigationClickListener(fragment, 3))
                bar.actionButton.setOnClickListener(ActionClickListener(fragment, 2))
                bar.viewButton.setOnClickListener(ViewClickHandler(fragment, 2))
            }
        }

        pendingOperation.title(res = R.string.action_details)
        pendingOperation.menu(R.menu.menu_selection)
        // The bar uses colorOnPrimary, while the title uses textColorPrimary, both from the
        // fragment's theme.
        val onPrimary = AppUtils.resolveThemeColor(R.attr.colorOnPrimary, fragment.requireContext())
        pendingOperation.backgroundColor(literal = onPrimary)
        pendingOperation.onSelection(SelectAllMenuItemListener(fragment))
        // ExitSelectionModeAction hides this bar and resets the selection state when the CAB goes
        // away.
        pendingOperation.onDestroy(ExitSelectionModeAction(fragment))
        pendingOperation.slideDown()
        val textPrimary = AppUtils.resolveThemeColor(android.R.attr.textColorPrimary, fragment.requireContext())
        pendingOperation.titleColor(literal = textPrimary)
    }
}
