/*
 * Records the chosen column-count radio button as an index on the dialog: rdTwo gives 0, rdFour
 * gives 1, and any other checked id gives 2.
 */
package dialoglisteners

import android.widget.RadioGroup
import com.melvalio.example.presentation.dialog.GridColumnSizeDialog
import com.filemanager.managefile.fileexplorer.fileextractor.R

class GridColumnCheckListener(private val dialog: GridColumnSizeDialog) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        dialog.columnIndex = if (checkedId == R.id.rdTwo) 0 else if (checkedId == R.id.rdFour) 1 else 2
    }
}
