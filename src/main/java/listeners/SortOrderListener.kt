package listeners

import android.view.View
import app.model.SortOrder
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet

/** An order button of the sort sheet: kind 0 is descending, 1 ascending; the type is kept. */
class SortOrderListener(private val sheet: SortMenuBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val order = if (kind == 0) SortOrder.SORT_ORDER_DESCENDING else SortOrder.SORT_ORDER_ASCENDING
        SortMenuBottomSheet.currentSort = SortMenuBottomSheet.currentSort.copy(first = order)
        sheet.updateOrderChecks()
    }
}
