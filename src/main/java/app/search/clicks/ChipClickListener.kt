/*
 * Forwards a click on a chip to its adapter's onClick, passing that chip's filter.
 */
package app.search.clicks

import android.view.View

import app.cloud.SearchFilter

class ChipClickListener(val adapter: FilterChipAdapter, val filter: SearchFilter) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onClick(filter)
    }
}
