package listeners

import android.widget.CompoundButton
import app.callbacks2.PreferenceStore
import app.model.ViewerAction
import com.melvalio.example.presentation.bottomsheet.PDFMenuBottomSheet

/**
 * The PDF sheet's night mode switch: keeps the choice in "pdf_night_mode", closes the sheet and
 * asks its onResult to show the document again in the new mode.
 */
class PdfNightModeListener(private val sheet: PDFMenuBottomSheet) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        PreferenceStore.putBoolean("pdf_night_mode", isChecked)
        sheet.dismiss()
        PDFMenuBottomSheet.onResult?.invoke(ViewerAction.NIGHT)
    }
}
