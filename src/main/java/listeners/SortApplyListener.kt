package listeners

import android.view.View
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet

/** The sort sheet's apply button: closes the sheet and hands the chosen sort to onSortApplied. */
class SortApplyListener(private val sheet: SortMenuBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        sheet.dismiss()
        SortMenuBottomSheet.onSortApplied?.invoke(SortMenuBottomSheet.currentSort)
    }
}
