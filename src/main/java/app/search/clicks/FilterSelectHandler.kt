/*
 * Handles a tap on a filter chip in the search screen. It first swaps the history list for the
 * all-files list. It then rebuilds the chip row in the fragment's filterChipAdapter, based on the
 * chip's group and on whether the chip was already selected. It writes the fragment's
 * selectedTimeIndex, selectedCategory and keyword, and ends every branch with searchFiles. That
 * search reads those same fragment fields, so each branch must finish updating state before the
 * call is made. Tapping an unselected chip marks it and narrows the search. Tapping a selected
 * chip undoes its own level of narrowing.
 */
package app.search.clicks

import app.activity.makeGone
import app.activity.makeVisible
import app.binding.SearchBinding
import app.cloud.SearchFilter
import app.compress.task.DocumentMimeTypes
import app.model.FileCategory
import app.model.GroupMode
import app.util.EnumOrdinals
import com.melvalio.example.presentation.search.SearchFragment

class FilterSelectHandler(
    private val binding: SearchBinding,
    private val fragment: SearchFragment
) : (SearchFilter) -> Unit {
    override fun invoke(filter: SearchFilter) {
        binding.historyRecyclerView.makeGone()
        binding.allFilesRecyclerView.makeVisible()

        // This raw category value is compared against 0 and against each time chip's category, and
        // it is converted to an ordinal only when it is nonzero.
        val selectedCategory = filter.category

        // Group 0 narrows the search by mode, group 1 by category, every other group by keyword
        when (filter.group.ordinal) {
            0 -> {
                when {
                    filter.selected -> {
                        // Deselecting keeps whatever chips sit at positions 0 and 1 and appends
                        // every time chip with its flag cleared. The !! means the code expects
                        // both positions to exist and the adapter to be non-null, and it throws
                        // otherwise.
                        val filters = arrayListOf(fragment.filterChipAdapter?.getFilterAt(0)!!).apply {
                            add(fragment.filterChipAdapter?.getFilterAt(1)!!)
                            addAll(fragment.timeFilters.map {
                                it.selected = false
                                it
                            })
                        }
                        fragment.filterChipAdapter?.submitFilters(filters)
                        fragment.selectedTimeIndex = 0
                    }

                    else -> {
                        filter.selected = true

                        // A category value of 0 means that no category is set
                        val categoryIndex =
                            if (selectedCategory == 0) -1 else EnumOrdinals.ordinalOf(selectedCategory)

                        // Maps ordinals to a time index. Ordinal 0 gives 1 and ordinal 1 gives 2.
                        // Any other value, including the -1 used for no category, gives 3. For
                        // example, a chip whose category has ordinal 1 sets selectedTimeIndex to
                        // 2.
                        fragment.selectedTimeIndex = when (categoryIndex) {
                            0 -> 1
                            1 -> 2
                            else -> 3
                        }

                        val filters = arrayListOf(fragment.filterChipAdapter?.getFilterAt(0)!!).apply {
                            add(fragment.filterChipAdapter?.getFilterAt(1)!!)
                            addAll(fragment.timeFilters.map {
                                // A time chip stays selected only if its category equals the
                                // tapped chip's category. Every other time chip is cleared, so the
                                // row shows only the matching choice as active.
                                it.selected = it.category == selectedCategory

                                it
                            })
                        }
                        fragment.filterChipAdapter?.submitFilters(filters)
                    }
                }

                // The search text is trimmed, and the keyword is lowercased before it is passed
                // along with the category and time index just set.
                fragment.searchFiles(
                    binding.edtSearch.text?.trim().toString(),
                    fragment.selectedCategory,
                    fragment.keyword.lowercase(),
                    fragment.selectedTimeIndex
                )
            }

            1 -> {
                when {
                    filter.selected -> {
                        fragment.filterChipAdapter?.apply {
                            // Deselecting a type chip replaces the whole row with the type chips,
                            // all cleared. Unlike the other branches, no leading chips are kept.
                            submitFilters(ArrayList(fragment.typeFilters.map {
                                it.selected = false
                                it
                            }))
                        }

                        // Clearing all three fields makes the following search run with a null
                        // category, an empty keyword and time index 0.
                        fragment.selectedCategory = null
                        fragment.keyword = ""
                        fragment.selectedTimeIndex = 0
                    }

                    else -> {
                        filter.selected = true

                        // A category value of 0 means that no category is set
                        val categoryIndex =
                            if (selectedCategory == 0) -1 else EnumOrdinals.ordinalOf(selectedCategory)

                        // The tapped type chip stays first in the row. It is followed by one
                        // FORMAT chip for each extension of the chosen kind.
                        val filters = arrayListOf(filter).apply {
                            addAll(
                                when (categoryIndex) {
                                    3 -> {
                                        fragment.selectedCategory = FileCategory.IMAGE
                                        // substring(1) drops the first character of each extension
                                        // and uppercase builds the chip label. For example, ".png"
                                        // becomes "PNG".
                                        DocumentMimeTypes.imageExtensions().map { it.substring(1).uppercase() }
                                            .map {
                                                SearchFilter(
                                                    name = it,
                                                    group = GroupMode.FORMAT
                                                )
                                            }
                                    }

                                    5 -> {
                                        fragment.selectedCategory = FileCategory.AUDIO
                                        DocumentMimeTypes.audioExtensions().map { it.substring(1).uppercase() }
                                            .map {
                                                SearchFilter(
                                                    name = it,
                                                    group = GroupMode.FORMAT
                                                )
                                            }
                                    }

                                    4 -> {
                                        fragment.selectedCategory = FileCategory.VIDEO
                                        DocumentMimeTypes.videoExtensions().map { it.substring(1).uppercase() }
                                            .map {
                                                SearchFilter(
                                                    name = it,
                                                    group = GroupMode.FORMAT
                                                )
                                            }
                                    }

                                    8 -> {
                                        fragment.selectedCategory = FileCategory.APK
                                        DocumentMimeTypes.apkExtensions().map { it.substring(1).uppercase() }
                                            .map {
                                                SearchFilter(
                                                    name = it,
                                                    group = GroupMode.FORMAT
                                                )
                                            }
                                    }

                                    else -> {
                                        fragment.selectedCategory = FileCategory.DOCUMENT
                                        DocumentMimeTypes.documentExtensions().map { it.substring(1).uppercase() }
                                            .map {
                                                SearchFilter(
                                                    name = it,
                                                    group = GroupMode.FORMAT
                                                )
                                            }
                                    }
                                }
                            )
                        }
                        fragment.filterChipAdapter?.submitFilters(filters)
                    }
                }

                fragment.searchFiles(
                    binding.edtSearch.text?.trim().toString(),
                    fragment.selectedCategory,
                    fragment.keyword.lowercase(),
                    fragment.selectedTimeIndex
                )
            }

            else -> {
                // Deselecting a format chip restores chip 0 followed by freshly built FORMAT chips
                // for the category that is still stored. It then clears the keyword and the time
                // index, but it keeps selectedCategory.
                if (filter.selected) {
                    val filters = arrayListOf(fragment.filterChipAdapter?.getFilterAt(0)!!).apply {
                        addAll(
                            when (fragment.selectedCategory) {
                                // A null selectedCategory falls through to the else arm, so
                                // document extensions are listed.
                                FileCategory.IMAGE -> DocumentMimeTypes.imageExtensions()
                                    .map { it.substring(1).uppercase() }
                                    .map { SearchFilter(name = it, group = GroupMode.FORMAT) }

                                FileCategory.AUDIO -> DocumentMimeTypes.audioExtensions()
                                    .map { it.substring(1).uppercase() }
                                    .map { SearchFilter(name = it, group = GroupMode.FORMAT) }

                                FileCategory.VIDEO -> DocumentMimeTypes.videoExtensions()
                                    .map { it.substring(1).uppercase() }
                                    .map { SearchFilter(name = it, group = GroupMode.FORMAT) }

                                FileCategory.APK -> DocumentMimeTypes.apkExtensions()
                                    .map { it.substring(1).uppercase() }
                                    .map { SearchFilter(name = it, group = GroupMode.FORMAT) }

                                else -> DocumentMimeTypes.documentExtensions()
                                    .map { it.substring(1).uppercase() }
                                    .map { SearchFilter(name = it, group = GroupMode.FORMAT) }
                            }
                        )
                    }
                    fragment.filterChipAdapter?.submitFilters(filters)
                    fragment.keyword = ""
                    fragment.selectedTimeIndex = 0
                } else {
                    // Selecting a format chip sets the keyword from its name, lowercased; for
                    // example, "PDF" becomes "pdf". It then replaces the format list with chip 0,
                    // the tapped chip and the cleared time chips.
                    filter.selected = true

                    fragment.keyword = filter.name.lowercase()

                    val filters = arrayListOf(fragment.filterChipAdapter?.getFilterAt(0)!!).apply {
                        add(filter)
                        addAll(fragment.timeFilters.map {
                            it.selected = false

                            it
                        })
                    }
                    fragment.filterChipAdapter?.submitFilters(filters)
                }

                // The keyword was already lowercased when it was stored, so the lowercase call
                // here does not change it.
                fragment.searchFiles(
                    binding.edtSearch.text?.trim().toString(),
                    fragment.selectedCategory,
                    fragment.keyword.lowercase(),
                    fragment.selectedTimeIndex
                )
            }
        }
    }
}
