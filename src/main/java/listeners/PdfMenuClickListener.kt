package listeners

import android.view.View
import app.model.ViewerAction
import com.melvalio.example.presentation.bottomsheet.PDFMenuBottomSheet

/**
 * The PDF sheet's go to page (kind 0), rename (1) and share (2) rows: hands the action to the
 * sheet's onResult and closes the sheet.
 */
class PdfMenuClickListener(private val sheet: PDFMenuBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val action = when (kind) {
            0 -> ViewerAction.GO_TO_PAGE
            1 -> ViewerAction.RENAME
            else -> ViewerAction.SHARE
        }
        sheet.dismiss()
        PDFMenuBottomSheet.onResult?.invoke(action)
    }
}
