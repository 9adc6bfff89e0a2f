package app.download.callbacks

import com.afollestad.materialcab.attached.AttachedCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.downloads.DownloadFragment

/**
 * The Download screen's selection action bar: the count selected, select all, and the end of the
 * selection when it closes.
 */
class DownloadActionModeCallback(private val fragment: DownloadFragment) : (AttachedCab) -> Unit {
    override fun invoke(cab: AttachedCab) {
        cab.title(literal = "${fragment.selectedPositions.size} ${fragment.getString(R.string.selected)}")
        cab.menu(R.menu.menu_selection)
        cab.popupTheme(R.style.ThemeOverlay_AppCompat_Light)
        cab.onSelection { item ->
            if (item.itemId == R.id.btnImageAll) fragment.selectAll()
            true
        }
        cab.onDestroy {
            fragment.actionMode = null
            fragment.clearSelection()
            true
        }
    }
}
