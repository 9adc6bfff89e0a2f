package listeners

import android.view.View
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet

/** The sort sheet's cancel button: closes the sheet, nothing is applied. */
class SortCancelListener(private val sheet: SortMenuBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        sheet.dismiss()
    }
}
