/*
 * Saves a recents sort choice to PreferenceStore as SortType and SortOrder ordinals; being a
 * function type, it can serve as a callback.
 */
package com.melvalio.example.presentation.recent

import app.callbacks2.PreferenceStore
import app.model.SortOrder
import app.model.SortType

class SortPreferenceSaver : (Pair<SortOrder, SortType>) -> Unit {
    override fun invoke(sortPair: Pair<SortOrder, SortType>) {
        val (order, type) = sortPair

        PreferenceStore.setRecentSortType(type.ordinal)
        PreferenceStore.setRecentSortOrder(order.ordinal)

    }
}
