package sort

import android.view.View
import app.activity.makeGone
import app.binding.SearchBinding

/** A tap on the search screen's more menu (kind 3) closes it. */
class SortClickListener(private val binding: SearchBinding, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.selectionMenuLayout.makeGone()
    }
}
