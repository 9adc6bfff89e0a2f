package app.adapters

import androidx.viewpager.widget.PagerAdapter

/** A pager adapter whose pages are rebuilt from its list on refresh(). */
abstract class BasePagerAdapter : PagerAdapter() {

    /** Called after the list changed: every page is asked for again. */
    fun refresh() {
        notifyDataSetChanged()
    }
}
