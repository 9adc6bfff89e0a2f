/*
 * Either toggles the Documents selection menu or switches the lock screen between pattern and PIN,
 * chosen by actionType. The two Any arguments are cast per branch: binding then fragment for 0,
 * fragment then binding otherwise. Opening the menu shows Open with and Rename only for a one-item
 * selection and rebinds each action button. The rename button gets a FileActionClickListener of
 * type 0 carrying the same selection.
 */
package app.documents.handlers

import android.view.View
import androidx.core.view.isVisible
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.DocumentsBinding
import app.binding.LockScreenBinding
import app.fragment.callbacks.FragmentClickListener
import app.ui.listeners.MenuClickListener
import app.ui.listeners.FragmentActionClickListener
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.lockscreen.LockScreenFragment
import com.melvalio.example.presentation.lockscreen.Model
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * primary and secondary swap roles between branches, so callers must pass them in the order the
 * chosen actionType expects.
 */
class SelectionMenuClickListener(
    val actionType: Int,
    private val primary: Any,
    private val secondary: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val binding = primary as DocumentsBinding
                val fragment = secondary as DocumentsFragment
                val selectionMenu = binding.selectionMenuLayout.root
                // Hiding only changes visibility; the listeners from the last opening remain.
                if (selectionMenu.isVisible) {
                    selectionMenu.makeGone()
                } else {
                    selectionMenu.makeVisible()
                    fragment.viewModel.selectedFiles.also {
                        val selectionBinding = fragment.binding?.selectionMenuLayout
                        // If the fragment's binding or its menu layout is null, the menu is shown
                        // with no visibility update and no listeners.
                        if (selectionBinding != null) {
                            val renameText = selectionBinding.txtSelectionRename
                            val openWithText = selectionBinding.txtSelectionOpenWith
                            // A single selected file shows both actions, while zero or three files
                            // hide them; a null selection also hides them.
                            if (it == null || it.size != 1) {
                                openWithText.makeGone()
                                renameText.makeGone()
                            } else {
                                openWithText.makeVisible()
                                renameText.makeVisible()
                            }
                            openWithText.setOnClickListener(FragmentClickListener(it, fragment, 1))
                            renameText.setOnClickListener(FileActionClickListener(actionType = 0, receiver = fragment, payload = it))
                            selectionBinding.detailText.setOnClickListener(MenuClickListener(fragment, 1))
                            selectionBinding.txtSelectionZip.setOnClickListener(ActionClickListener2(fragment, 0))
                            selectionBinding.safeText.setOnClickListener(FragmentActionClickListener(fragment, 1))
                        }
                    }
                }
            }
            else -> {
                // Any actionType other than 0 reaches this branch.
                val fragment = primary as LockScreenFragment
                val binding = secondary as LockScreenBinding
                // lockType alternates between pattern and PIN. The button is relabelled first, then
                // updateLockViews redraws the input.
                if (fragment.lockType == Model.LOCK_TYPE_PATTERN) {
                    fragment.lockType = Model.LOCK_TYPE_PINCODE
                    binding.btnLockType.text = fragment.getString(R.string.pin)
                    binding.btnLockType.setIconResource(R.drawable.ic_small_pin)
                    fragment.updateLockViews()
                } else {
                    fragment.lockType = Model.LOCK_TYPE_PATTERN
                    binding.btnLockType.text = fragment.getString(R.string.pattern)
                    binding.btnLockType.setIconResource(R.drawable.ic_small_pattern)
                    fragment.updateLockViews()
                }
            }
        }
    }
}
