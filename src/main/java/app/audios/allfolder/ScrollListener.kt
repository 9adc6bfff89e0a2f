/*
 * Shows or hides the fragment's card view according to scroll direction.
 */
package app.audios.allfolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.activity.makeGone
import app.activity.makeVisible
import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment

class ScrollListener(private val fragment: AllAudioFolderFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Positive dy shows the card if it is hidden, and negative dy hides it. A dy of 0 changes
        // nothing.
        if (dy > 0 && fragment.binding?.cardView?.visibility == View.GONE) {
            fragment.binding?.cardView?.makeVisible()
        } else if (dy < 0 && fragment.binding?.cardView?.visibility != View.GONE) {
            fragment.binding?.cardView?.makeGone()
        }
    }
}
