/*
 * Handles the menu toggle on the documents screen by closing whichever menu is open, checked in a
 * fixed order.
 */
package app.documents.handlers

import android.view.View
import app.activity.makeGone
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.binding.DocumentsBinding
import com.melvalio.example.presentation.documents.DocumentsFragment

class ToggleMenuAction(
    private val binding: DocumentsBinding,
    private val fragment: DocumentsFragment
) : () -> Unit {
    override fun invoke() {
        val selectionMenuLayout = binding.selectionMenuLayout
        val isVisible = selectionMenuLayout.root.visibility == View.VISIBLE

        val docMenuLayout = binding.docMenuLayout
        // An open selection menu takes precedence: it is hidden and nothing else changes.
        if (isVisible) {
            selectionMenuLayout.root.makeGone()
            return
        }
        if (docMenuLayout.visibility == View.VISIBLE) {
            docMenuLayout.makeGone()
            DocumentsFragment.menuAnimation.destroy()
        } else {
            val animation2 = DocumentsFragment.menuAnimation
            // If neither menu is visible but an animation remains, it is destroyed and both menus
            // are hidden. Only with no animation does the ad and refresh path run through
            // withActivity.
            if (animation2 != null) {
                animation2.destroy()
                docMenuLayout.makeGone()
                selectionMenuLayout.root.makeGone()
            } else {
                fragment.withActivity(DocumentsAdCategoryCallback(fragment))
            }
        }
    }
}
