package app.search.clicks

import app.activity.makeGone
import app.binding.SearchBinding
import com.melvalio.example.presentation.search.SearchFragment
import s5.a_2

internal class ClearSelectionLambda(private val binding: SearchBinding, private val fragment: SearchFragment) :
    Function1<a_2, Boolean> {
    /**
     * Leaves selection mode and returns true so the event counts as handled. The event itself is
     * not read.
     */
    override fun invoke(event: a_2): Boolean {
        with(fragment) {
            actionBar = null
            selectedPositions.clear()
            searchAdapter?.clearSelection()
            binding.searchMenuLayout.makeGone()
            binding.selectionMenuLayout.makeGone()
            isSelectionMode = false
        }
        return true
    }
}
