package app.cloud

import app.model.GroupMode

/**
 * A search filter chip: name is its text, group what it narrows (time, type or format), id the
 * time or type it stands for (0 for a format chip), selected whether it is on.
 */
class SearchFilter(
    val name: String,
    val group: GroupMode,
    val id: Int = 0,
    var selected: Boolean = false,
) {
    /** The chip's text. */
    val label: String get() = name

    val isSelected: Boolean get() = selected

    /** The time or type id the chip stands for. */
    val category: Int get() = id
}
