/*
 * Click listener that runs one of three actions chosen by [a]. [b] is typed as a context menu
 * listener and cast in each branch. Tag 1 passes RENAME to the static PDFMenuBottomSheet.onResult
 * and then dismisses the sheet.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.afollestad.materialcab.attached.destroy
import app.model.ViewerAction
import com.melvalio.example.presentation.bottomsheet.PDFMenuBottomSheet
import com.melvalio.example.presentation.downloads.DownloadFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

// Runs the click action selected by [a] on the target object [b].
class l_2(@JvmField val b: View.OnCreateContextMenuListener, @JvmField val a: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Tags above 1 start a move of the selected downloads. With an empty selection nothing
        // happens. Otherwise the selection is stored, the animation is destroyed and cleared,
        // isMoveOperation is set to true, and the copy graph is opened.
        when (a) {
            0 -> { e_2.b(b as e_2, view) }
            1 -> { val t = b as PDFMenuBottomSheet; PDFMenuBottomSheet.onResult?.invoke(ViewerAction.RENAME); t.dismiss() }
            else -> { val t = b as DownloadFragment; val items = t.downloadAdapter.getSelectedItems(); if (items.isNotEmpty()) { t.mainViewModel.selectedFiles = items; t.animation?.let { it.destroy() }; t.animation = null; t.mainViewModel.isMoveOperation = true; val nav = ActionOnlyNavDirections(R.id.action_downloadFragment_to_copy_nav_graph); t.navigate(nav) } }
        }
    }
}
