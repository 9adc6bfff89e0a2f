package listeners

import android.view.View
import app.model.ViewerAction
import com.melvalio.example.presentation.bottomsheet.PDFMenuBottomSheet

/** The PDF sheet's details row: closes the sheet and asks its onResult for the details. */
class PdfInfoClickListener(private val sheet: PDFMenuBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        sheet.dismiss()
        PDFMenuBottomSheet.onResult?.invoke(ViewerAction.INFO)
    }
}
