package listeners

import android.view.View
import app.model.ViewerAction
import com.melvalio.example.presentation.bottomsheet.PDFMenuBottomSheet

/** The PDF sheet's print row: closes the sheet and asks its onResult to print. */
class PdfPrintClickListener(private val sheet: PDFMenuBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        sheet.dismiss()
        PDFMenuBottomSheet.onResult?.invoke(ViewerAction.PRINT)
    }
}
