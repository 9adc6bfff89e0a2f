package com.melvalio.example.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.activity.createDialog
import app.binding.GridColumnSizeBinding
import app.model.GridColumns
import com.filemanager.managefile.fileexplorer.fileextractor.R
import dialoglisteners.GridColumnCheckListener

/**
 * Picks the grid's columns: 2, 4 or 6. The static columns is the choice shown checked, as
 * GridColumns.spanCount() gives it (0 two, 1 four, 2 six); "Apply" hands the checked choice to the
 * static callback.
 */
class GridColumnSizeDialog : DialogFragment() {

    /** The checked row, set by GridColumnCheckListener: 0 two, 1 four, 2 six. */
    var columnIndex = columns

    val columnSize: GridColumns
        get() = when (columnIndex) {
            0 -> GridColumns.COLUMN_2
            1 -> GridColumns.COLUMN_4
            else -> GridColumns.COLUMN_6
        }

    private val onApply = callback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = GridColumnSizeBinding.inflate(layoutInflater, null, false)
        binding.root.check(
            when (columnIndex) {
                0 -> R.id.rdTwo
                1 -> R.id.rdFour
                else -> R.id.rdSix
            }
        )
        binding.root.setOnCheckedChangeListener(GridColumnCheckListener(this))
        return createDialog()
            .setTitle(R.string.grid_column_size)
            .setView(binding.root)
            .setPositiveButton(R.string.apply) { _, _ -> onApply?.invoke(columnSize) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        var callback: ((GridColumns) -> Unit)? = null
        var columns: Int = 2

        fun show(fragment: Fragment, columnNumber: Int, callback: (GridColumns) -> Unit) {
            this.callback = callback
            columns = columnNumber
            GridColumnSizeDialog().show(fragment.childFragmentManager, "")
        }
    }
}
