/*
 * Takes an (order, type) pair and stores each part as an int in the shared preference store.
 */
package com.melvalio.example.presentation.internalstorage

import app.model.SortOrder
import app.model.SortType
import app.callbacks2.PreferenceStore

/** Persists the sort choice and reloads the current folder. */
class SortPreferenceSaver(private val fragment: InternalStorageFragment) : Function1<Pair<SortOrder, SortType>, Unit> {
    override fun invoke(result: Pair<SortOrder, SortType>) {
        val sharedPreferences = PreferenceStore.sharedPreferences
        // Stores enum ordinals, so reordering the constants of SortType or SortOrder changes what
        // saved values mean. apply writes the values asynchronously.
        sharedPreferences.edit().putInt("in_storage_sort_by", result.second.ordinal)
            .putInt("in_storage_sort_order", result.first.ordinal).apply()
        // currentFolder must be non-null here, or the !! throws.
        fragment.openFolder(fragment.currentFolder!!)
    }
}
