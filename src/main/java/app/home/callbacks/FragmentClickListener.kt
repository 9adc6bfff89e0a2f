package app.home.callbacks

import android.view.View
import androidx.fragment.app.Fragment

/** Kind 1: the media player's back button, which goes through the back press (and its ad). */
class FragmentClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
