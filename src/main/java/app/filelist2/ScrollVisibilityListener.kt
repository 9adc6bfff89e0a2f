/*
 * Shows or hides the fragment's card view as the list scrolls. A positive dy reveals the card, a
 * negative dy hides it, and zero changes nothing.
 */
package app.filelist2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerCardLoadingBinding
import app.activity.makeGone
import app.activity.makeVisible
import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment

class ScrollVisibilityListener(private val fragment: AllDalriRelFolderFragment) :
    RecyclerView.OnScrollListener() {
    /**
     * Without a RecyclerCardLoadingBinding or its card, both branches do nothing.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        /* dx and dy tells about scrolling horizontally and vertically. */
        if (dy > 0) {

            (fragment.binding as? RecyclerCardLoadingBinding)?.card?.apply {

                this.run {

                    // Only a card whose visibility is GONE is shown; a VISIBLE or INVISIBLE card
                    // is left as it is.
                    when (visibility == View.GONE) {

                        true -> {

                            // show the card view
                            this@apply.makeVisible()
                        }

                        else -> {

                        }
                    }
                }
            }


        }
        if (dy < 0) {


            (fragment.binding as? RecyclerCardLoadingBinding)?.card?.apply {

                this.run {

                    // Any card not already GONE, including an INVISIBLE one, gets makeGone.
                    when (visibility == View.GONE) {

                        true -> {


                        }

                        else -> {
                            // gone the card view
                            this@apply.makeGone()

                        }
                    }

                }
            }
        }
    }
}
