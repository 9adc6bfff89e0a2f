/*
 * Toggles the copy/move more-menu layout. A click hides the menu when it is visible; otherwise it
 * shows the menu and wires its create text to an ActionClickListener built with 2, this fragment
 * and the binding.
 */
package app.onedrive.actions

import android.view.View
import app.activity.makeGone
import app.activity.makeVisible
import app.internalstorage.callbacks.ActionClickListener
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import app.binding.MainScreenBinding

class MoreMenuClickListener(private val binding: MainScreenBinding, private val fragment: OneDriveFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val menu = binding.copyMoveMoreMenuLayout
        if (menu.root.visibility == View.VISIBLE) {
            menu.root.makeGone()
        } else {
            // The listener is set again each time the menu opens, replacing the previous one.
            menu.root.makeVisible()
            // Wire the menu's action button
            menu.createText.setOnClickListener(ActionClickListener(2, fragment, binding))
        }
    }
}
