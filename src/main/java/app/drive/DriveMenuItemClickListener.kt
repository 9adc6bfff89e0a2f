/*
 * Dispatches Drive toolbar menu taps: toggling list or grid layout through a stored preference,
 * opening an overflow popup with refresh, sign-out and create-folder entries, and swapping the
 * toolbar for a search bar whose text filters the file adapter. It returns true for these three
 * ids and false otherwise, so unhandled items fall through to other handling.
 */
package app.drive

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import app.activity.makeGone
import app.activity.makeVisible
import app.activity.showPopupWindow
import app.binding.GoogleDriveBinding
import app.binding.ImageMenuBinding
import app.callbacks2.PreferenceStore
import app.model.ViewMode
import app.ui.clicklisteners.DialogClickListener
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.appbar.MaterialToolbar
import com.simplemobiletools.commons.views.MyGridLayoutManager

class DriveMenuItemClickListener(
    private val fragment: GoogleDriveFragment,
    private val binding: GoogleDriveBinding,
    private val toolbar: MaterialToolbar
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btnImageListType -> {
                val prefs = PreferenceStore.prefs
                // Any stored value other than "LIST" counts as GRID, and a missing key counts as
                // LIST.
                val current =
                    if (prefs.getString("google_view_type", "LIST") == "LIST") ViewMode.LIST else ViewMode.GRID
                val next = current.toggle()

                prefs.edit { putString("google_view_type", next.name) }
                // The icon is set from the mode being left, not from the new one.
                item.setIcon(current.iconRes())

                // The preference is read again after the write, so the layout follows the value
                // just stored.
                val mode =
                    if (prefs.getString("google_view_type", "LIST") == "LIST") ViewMode.LIST else ViewMode.GRID
                // Both modes use the same grid manager: one span gives the list look and four
                // spans give the grid.
                val layoutManager = if (mode == ViewMode.LIST) MyGridLayoutManager(
                    fragment.requireContext(),
                    1
                )
                else MyGridLayoutManager(fragment.requireContext(), 4)
                with(binding.recyclerView) {
                    this.layoutManager = layoutManager
                    // Assigning the adapter again after the layout manager makes the list rebind
                    // in the new layout.
                    adapter = fragment.fileAdapter
                }
                return true
            }
            R.id.btnImageMore -> {
                val moreMenuB = ImageMenuBinding.inflate(
                    LayoutInflater.from(
                        toolbar.context
                    )
                )
                val moreMenu =
                    fragment.activity?.findViewById<View?>(R.id.btnImageMore)?.showPopupWindow(
                        moreMenuB,
                    )
                // The shared image menu layout is reused here: select and sort are hidden, and the
                // grid-size row is relabelled as Refresh, which reloads the top folder.
                moreMenuB.txtImageSelect.makeGone()
                moreMenuB.txtImageSort.makeGone()
                moreMenuB.txtGridSize.apply {
                    text = fragment.getString(R.string.refresh)
                    makeVisible()
                }.setOnClickListener {
                    moreMenu?.dismiss()
                    fragment.loadFolder(fragment.folderStack.last().id)
                }
                moreMenuB.txtLogout.apply {
                    makeVisible()
                }.setOnClickListener(SignOutClickListener(moreMenu, fragment))
                moreMenuB.txtCreateFolder.apply {
                    makeVisible()
                }.setOnClickListener {
                    moreMenu?.dismiss()
                    fragment.createFolder()
                }
                return true
            }
            R.id.btnImageSearch -> {
                fragment.binding?.apply {
                    googleDriveToolbar.makeGone()
                    searchToolbar.makeVisible()
                    // The text is cleared before the watcher below is attached, so this watcher
                    // does not react to the reset.
                    searchInput.setText("")
                    imgClearText.setOnClickListener(DialogClickListener(this, 2))
                    searchBackButton.setOnClickListener {
                        fragment.loadFolder((fragment.folderStack.last().id))
                    }
                    searchInput.addTextChangedListener(SearchTextWatcher(this,fragment))
                }
                return true
            }
        }
        return false
    }
}
