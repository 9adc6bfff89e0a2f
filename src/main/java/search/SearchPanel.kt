package search

import android.widget.EditText

/** A screen with a search field: ClickActionListener's clear button empties it and tells the screen. */
interface SearchPanel {
    val searchInput: EditText?

    fun onTextCleared()
}
