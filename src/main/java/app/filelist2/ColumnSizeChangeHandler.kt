/*
 * Applies the saved grid column count to a list that is already shown. It pushes the count into
 * the adapter and into the fragment's layout manager, then reattaches both to the list view so the
 * new width takes effect.
 */
package app.filelist2

import app.binding.RecyclerCardLoadingBinding
import app.callbacks2.PreferenceStore
import app.model.GridColumns
import app.model.ViewMode
import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment

class ColumnSizeChangeHandler(private val fragment: AllDalriRelFolderFragment) :
    (Boolean) -> Unit {
    override fun invoke(isColumnSizeChanged: Boolean) {

        val currentMode = when (PreferenceStore.viewMode()) {

            "LIST" -> {
                ViewMode.LIST
            }

            else -> ViewMode.GRID
        }

        when (currentMode) {

            // List mode leaves the adapter and the layout manager untouched.
            ViewMode.LIST -> {

            }

            else -> {

                // Unknown or missing column values fall back to COLUMN_6, the same rule the span
                // lookups use, so the span count and the full-row span stay equal.
                val currenColumnSize = when (PreferenceStore.gridColumns()) {

                    "COLUMN_2" -> GridColumns.COLUMN_2
                    "COLUMN_3" -> GridColumns.COLUMN_3
                    "COLUMN_4" -> GridColumns.COLUMN_4

                    else -> GridColumns.COLUMN_6
                }

                // handle col size change

                fragment.adapter.run {

                    this?.dalriRelColumnSize = currenColumnSize
                }


                // When the fragment has no layout manager yet, this step is skipped, while the
                // adapter still gets the new size.
                fragment.layoutManager?.spanCount = currenColumnSize.columns


                (fragment.binding as? RecyclerCardLoadingBinding).run {
                    // Setting the adapter and layout manager again makes the RecyclerView drop its
                    // current views and lay the items out with the new column count.
                    this?.list?.apply {

                        adapter = fragment.adapter
                        layoutManager = fragment.layoutManager
                    }
                }


            }

        }

    }
}
