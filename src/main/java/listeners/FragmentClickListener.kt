package listeners

import android.view.View
import app.activity.makeGone
import app.activity.makeVisible
import app.filelist3.NavigationClickListener
import app.filelist3.RenameSelectedClickListener
import com.melvalio.example.presentation.ftpserver.FTPServerFragment

/**
 * The FTP selection bar's "more" (action 1): a second tap hides the more menu; otherwise it
 * shows it for the current selection, rename offered only for a single entry (the menu's other
 * rows act on local files and stay hidden here). A tap on the menu's background hides it.
 */
class FragmentClickListener(private val fragment: FTPServerFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (action != 1) return
        val menu = fragment.binding?.moreMenuLayout ?: return
        if (menu.root.visibility == View.VISIBLE) {
            menu.root.makeGone()
            return
        }
        val selected = fragment.adapter.getSelectedItems()
        if (selected.isEmpty()) return
        listOf(menu.txtSelectionDetail, menu.txtSelectionOpenWith, menu.txtSelectionZip, menu.txtSelectionSafe)
            .forEach { it.makeGone() }
        if (selected.size == 1) menu.txtSelectionRename.makeVisible() else menu.txtSelectionRename.makeGone()
        menu.root.setOnClickListener(NavigationClickListener(fragment, 0))
        menu.txtSelectionRename.setOnClickListener(RenameSelectedClickListener(fragment, selected))
        menu.root.makeVisible()
    }
}
