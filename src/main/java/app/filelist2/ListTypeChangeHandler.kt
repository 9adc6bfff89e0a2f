/*
 * Switches the shown documents between list and grid layout once documents have loaded; before
 * that, a call does nothing. It sets the adapter's listType and builds a new grid layout manager
 * with one span for list mode or the saved column count for grid. It then attaches
 * AllDalriRelSpanSizeLookup and reattaches the adapter and layout manager to the list view.
 */
package app.filelist2

import app.binding.RecyclerCardLoadingBinding
import app.callbacks2.PreferenceStore
import app.model.GridColumns
import app.model.ViewMode
import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment
import com.simplemobiletools.commons.views.MyGridLayoutManager

class ListTypeChangeHandler(private val fragment: AllDalriRelFolderFragment) :
    (ViewMode) -> Unit {
    override fun invoke(listChange: ViewMode) {

        when (fragment.viewModel().documents.value != null) {

            true -> {

                fragment.adapter.run { this?.listType = listChange }

                fragment.adapter.run {

                    this?.listType = listChange
                }

                when (listChange) {

                    ViewMode.LIST -> {

                        // A grid with a single span lays items out as a vertical list.
                        MyGridLayoutManager(fragment.requireContext(), 1)
                    }

                    else -> {
                        fragment.requireContext().run {

                            // The column count comes from PreferenceStore, not from listChange,
                            // and unknown values map to COLUMN_6.
                            MyGridLayoutManager(

                                this,

                                when (PreferenceStore.gridColumns()) {

                                    "COLUMN_2" -> GridColumns.COLUMN_2
                                    "COLUMN_3" -> GridColumns.COLUMN_3
                                    "COLUMN_4" -> GridColumns.COLUMN_4

                                    else -> GridColumns.COLUMN_6
                                }.run { columns }
                            )
                        }
                    }

                }.run {

                    // It is stored on the fragment so that ColumnSizeChangeHandler can later
                    // change its span count.
                    fragment.layoutManager = this

                    // The lookup takes the view mode from PreferenceStore, not from listChange, so
                    // its spans match this span count only when the preference already holds the
                    // new mode.
                    this.spanSizeLookup = AllDalriRelSpanSizeLookup(fragment)
                }


                (fragment.binding as? RecyclerCardLoadingBinding).run {
                    this?.list?.apply {

                        adapter = fragment.adapter
                        layoutManager = fragment.layoutManager
                    }
                }


            }

            else -> {

            }
        }

    }
}
