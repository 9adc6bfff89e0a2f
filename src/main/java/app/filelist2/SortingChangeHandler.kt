/*
 * Asks the view model to sort again with its own current sortOrder when the flag is true; false
 * does nothing.
 */
package app.filelist2

import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment

class SortingChangeHandler(private val fragment: AllDalriRelFolderFragment) :
    (Boolean) -> Unit {
    override fun invoke(isSortingChanged: Boolean) {
        isSortingChanged.let {

            when (it) {

                true -> {

                    fragment.viewModel().sort(fragment.viewModel().sortOrder)
                }

                else -> {

                }
            }
        }
    }
}
