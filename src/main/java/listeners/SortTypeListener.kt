package listeners

import android.view.View
import app.model.SortType
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet

/** A sort-type button of the sort sheet: picks its type, keeps the order, redraws the checks. */
class SortTypeListener(private val sheet: SortMenuBottomSheet, private val type: SortType) : View.OnClickListener {
    override fun onClick(v: View) {
        SortMenuBottomSheet.currentSort = SortMenuBottomSheet.currentSort.copy(second = type)
        sheet.updateSortTypeChecks()
    }
}
