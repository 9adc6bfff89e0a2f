package app.sdcard

import app.activity.makeGone
import app.activity.makeVisible
import app.activity.resolveThemeColor
import com.afollestad.materialcab.attached.AttachedCab
import app.binding.SdCardFragmentBinding
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class SetupActionModeLambda(
    private val fragment: SdCardFragment,
) : (AttachedCab) -> Unit {
    /**
     * Sets up the selection toolbar: the teardown that runs on destroy, the item action buttons,
     * and theme colours.
     */
    override fun invoke(actionMode: AttachedCab) {

        // Teardown leaves selection mode and hides both action panels. The binding may be null
        // once the view is gone, so every access is null-safe.
        actionMode.onDestroy {
            fragment.actionMode = null
            fragment.selectedItems.clear()
            fragment.fileListController().selectionMode = false

            // Called after selectionMode is turned off so rows redraw in their normal state.
            fragment.fileListController().notifyDataSetChanged()


            (fragment.binding as SdCardFragmentBinding?)?.itemActions?.rootLayout?.makeGone()

            (fragment.binding as SdCardFragmentBinding?)?.moreMenu?.rootLayout?.makeGone()


            fragment.isInActionMode = false

            fragment.actionMode = null
            true
        }
        (fragment.binding as SdCardFragmentBinding?)?.itemActions?.rootLayout?.makeVisible()
        // Each action button works on the fragment's current selection when tapped, not on a copy
        // taken here.
        SdCardFragment.S.run {

            (fragment.binding as SdCardFragmentBinding?)?.itemActions?.apply {
                deleteAction.setOnClickListener { fragment.deleteSelectedItems() }
                copyAction.setOnClickListener { fragment.copySelectedItems() }
                moveAction.setOnClickListener { fragment.moveSelectedItems() }
                shareAction.setOnClickListener { fragment.shareSelectedItems() }
                moreAction.setOnClickListener { fragment.showMoreMenu(it) }
            }
        }
        actionMode.apply {
            // Colours are resolved from the fragment's theme, so requireContext throws if the
            // fragment is detached.
            backgroundColor(literal = resolveThemeColor(R.attr.colorOnPrimary, fragment.requireContext()))
            slideDown()
            titleColor(literal = resolveThemeColor(android.R.attr.textColorPrimary, fragment.requireContext()))
        }
    }
}
