/*
 * Prepares the contextual action bar for multi-select. It shows the bottom menu, wires its buttons
 * to the fragment's selection actions and styles the bar from theme colors. It also registers a
 * teardown that clears the selection, leaves selection mode and hides both menus.
 */
package app.sdcard

import app.activity.makeGone
import app.activity.makeVisible
import app.activity.AppUtils.resolveThemeColor
import com.afollestad.materialcab.attached.AttachedCab
import app.binding.SdCardFragmentBinding
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class SetupActionModeLambda(
    private val fragment: SdCardFragment,
) : (AttachedCab) -> Unit {
    override fun invoke(actionMode: AttachedCab) {

        // On destroy, the selection state is reset before the list is redrawn, so items no longer
        // render as selected.
        actionMode.onDestroy {
            fragment.actionMode = null
            fragment.selectedItems.clear()
            fragment.fileListController().isSelectionMode = false

            fragment.fileListController().notifyDataSetChanged()


            (fragment.binding as SdCardFragmentBinding?)?.bottomMenuLayout?.root?.makeGone()

            (fragment.binding as SdCardFragmentBinding?)?.moreMenuLayout?.root?.makeGone()


            fragment.isInActionMode = false

            fragment.actionMode = null
            true
        }
        (fragment.binding as SdCardFragmentBinding?)?.bottomMenuLayout?.root?.makeVisible()
        SdCardFragment.S.run {

            (fragment.binding as SdCardFragmentBinding?)?.bottomMenuLayout?.apply {
                imgDelete.setOnClickListener { fragment.deleteSelectedItems() }
                imgCopy.setOnClickListener { fragment.copySelectedItems() }
                imgMove.setOnClickListener { fragment.moveSelectedItems() }
                imgShare.setOnClickListener { fragment.shareSelectedItems() }
                imgMore.setOnClickListener { fragment.showMoreMenu(it) }
            }
        }
        actionMode.apply {
            // Colors resolve through requireContext, which throws if the fragment is detached.
            backgroundColor(literal = resolveThemeColor(R.attr.colorOnPrimary, fragment.requireContext()))
            slideDown()
            titleColor(literal = resolveThemeColor(android.R.attr.textColorPrimary, fragment.requireContext()))
        }
    }
}
