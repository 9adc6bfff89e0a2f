/*
 * Toggles the selection menu. When it opens, the menu is fitted to the current selection and each
 * menu entry is bound to its action listener. Open-with and rename are shown only when exactly one
 * item is selected. Listeners are rebuilt on every opening, so they capture the selection list as
 * it stands at that moment.
 */
package app.others

import android.view.View
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.OthersFragmentBinding
import app.dropbox.callbacks.FragmentClickHandler
import app.download.callbacks.MenuActionClickListener
import app.download.callbacks.MultiActionClickListener
import app.media.allfolder.ActionClickListener
import com.melvalio.example.presentation.others.OthersFragment

class SelectionMenuClickListener(
    private val selectionMenuBinding: OthersFragmentBinding,
    private val fragment: OthersFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val rootView = selectionMenuBinding.selectionMenuLayout.root
        val isVisible = rootView.visibility == View.VISIBLE
        if (isVisible) {
            rootView.makeGone()
            return
        }
        rootView.makeVisible()
        // Entries are set up from the fragment's current binding; if that binding is null, the
        // menu opens with no listeners bound.
        fragment.binding?.selectionMenuLayout?.also { selectionMenuBinding ->
            val selectedItems = fragment.viewModel().selectedItems
            val selectCount = selectedItems.size
            // Example: with two items selected, both single-item entries are hidden.
            val shareMenuVisibility: (View) -> Unit = if (selectCount == 1) View::makeVisible else View::makeGone
            shareMenuVisibility(selectionMenuBinding.txtSelectionOpenWith)
            shareMenuVisibility(selectionMenuBinding.txtSelectionRename)
            val bindListener = { view: View, listener: View.OnClickListener ->
                view.setOnClickListener(listener)
            }
            bindListener(selectionMenuBinding.txtSelectionOpenWith, FragmentClickHandler(1, fragment, selectedItems))
            bindListener(selectionMenuBinding.txtSelectionRename, RenameClickListener(fragment, selectedItems))
            bindListener(selectionMenuBinding.detailText, MultiActionClickListener(1, fragment, selectedItems))
            bindListener(selectionMenuBinding.zipText, ActionClickListener(1, fragment, selectedItems))
            bindListener(selectionMenuBinding.safeText, MenuActionClickListener(1, selectedItems, fragment))
        }
    }
}
