package com.applovin.mediation.nativeAds

import android.view.View
import app.listeners.pickSelectionForCopyMove
import com.melvalio.example.presentation.search.SearchFragment

/**
 * The search selection bar's move (kind 4): the selected results go to the copy/move screens as
 * a move, the selection ends. An empty selection does nothing.
 */
class SearchMoveClickListener(private val fragment: SearchFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> fragment.pickSelectionForCopyMove(copy = false)
            else -> throw IllegalArgumentException("no click kind $kind")
        }
    }
}
