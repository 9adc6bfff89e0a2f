/*
 * Handles a back-style action one layer at a time: it hides an open selectionMenuLayout first.
 * Otherwise it hides a visible searchMenuLayout and destroys the bar. Otherwise it destroys the
 * bar, or navigates back when there is no pendingOperation.
 */
package app.search.clicks

import android.view.View
import app.activity.makeGone
import com.afollestad.materialcab.attached.destroy
import app.binding.SearchBinding
import com.melvalio.example.presentation.search.SearchFragment

class SelectionMenuToggler(
    private val binding:  SearchBinding,
    private val fragment: SearchFragment
) : Function0<Unit> {
    override fun invoke() {
        if (binding.selectionMenuLayout.visibility == View.VISIBLE) {
            binding.selectionMenuLayout.makeGone()
        } else if (binding.searchMenuLayout.visibility == View.VISIBLE) {
            binding.searchMenuLayout.makeGone()
            fragment.pendingOperation?.let {
                it.destroy()
            }
        } else {
            fragment.pendingOperation?.let {
                it.destroy()
            } ?: fragment.navigateBack()
        }
    }
}
