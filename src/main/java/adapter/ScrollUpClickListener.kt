/*
 * Handles clicks on the scroll-up card: it jumps the list to the first position, expands the
 * activity's app bar and hides the card.
 */
package adapter

import android.view.View
import com.melvalio.example.presentation.documents.allfolder.AllDocFolderFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.appbar.AppBarLayout
import app.binding.RecyclerCardBinding
import app.activity.makeGone

class ScrollUpClickListener(private val binding: RecyclerCardBinding, private val fragment: AllDocFolderFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.recyclerView.scrollToPosition(0)
        // The false argument expands without animation; if there is no activity or no app bar,
        // nothing happens.
        fragment.activity?.findViewById<AppBarLayout>(R.id.appBar)?.setExpanded(true, false)
        binding.cardView.makeGone()
    }
}
