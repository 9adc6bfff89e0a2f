/*
 * On click, scrolls the list to its first row, opens the activity's app bar without animation and
 * hides the card.
 */
package app.audios.allfolder

import android.view.View
import app.binding.RecyclerProgressBinding
import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.appbar.AppBarLayout
import app.activity.makeGone

class CardUpClickListener(
    private val binding: RecyclerProgressBinding,
    private val fragment: AllAudioFolderFragment
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        binding.recyclerView.scrollToPosition(0)
        // This step is skipped when the fragment has no activity or no appBar view.
        fragment.activity?.findViewById<AppBarLayout>(R.id.appBar)?.setExpanded(true, false)
        binding.cardView.makeGone()
    }
}
