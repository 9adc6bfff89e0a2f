/*
 * Ends the search screen's selection mode. It drops the pending operation and the selected
 * positions, clears the adapter's selection and hides both menu layouts.
 */
package app.search.clicks

import app.activity.makeGone
import app.binding.SearchBinding
import com.melvalio.example.presentation.search.SearchFragment
import com.afollestad.materialcab.attached.AttachedCab

internal class ClearSelectionLambda(private val binding: SearchBinding, private val fragment: SearchFragment) :
    Function1<AttachedCab, Boolean> {
    override fun invoke(event: AttachedCab): Boolean {
        with(fragment) {
            // With pendingOperation null, the count title updates in SelectAllMenuLambda are
            // skipped until a new operation is set.
            pendingOperation = null
            positions.clear()
            searchedAdapter?.clearSelection()
            this@ClearSelectionLambda.binding.searchMenuLayout.makeGone()
            this@ClearSelectionLambda.binding.selectionMenuLayout.makeGone()
            isSelectionMode = false
        }
        return true
    }
}
