/*
 * Re-sorts the audios with the view model's current sortOrder on a true signal; false is ignored.
 */
package app.audios.allfolder

import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment

class SortingChangeObserver(private val fragment: AllAudioFolderFragment) : (Boolean) -> Unit {
    override fun invoke(isSortingChange: Boolean) {
        if (isSortingChange) {
            fragment.audioViewModel.sortAudios(fragment.audioViewModel.sortOrder)
        }
    }
}
