/*
 * Click listener with five tags on [b]. Tag 1 sends SHARE to PDFMenuBottomSheet.onResult, and tag
 * 3 runs InterstitialShowAction on an ImagePreviewFragment. Any other tag passes the clicked view
 * to CompressionFragment.b.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.imagepreview.InterstitialShowAction
import app.model.ViewerAction
import com.melvalio.example.presentation.bottomsheet.PDFMenuBottomSheet
import com.melvalio.example.presentation.downloads.DownloadFragment
import com.melvalio.example.presentation.images.preview.ImagePreviewFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.mg.zeearchiver.CompressionFragment

// Runs the click action selected by [a] on the target object [b].
class m_2(@JvmField val b: View.OnCreateContextMenuListener, @JvmField val a: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (a) {
            0 -> { e_2.a(b as e_2, view) }
            // The callback fires before dismiss and is skipped when onResult is null.
            1 -> { val t = b as PDFMenuBottomSheet; PDFMenuBottomSheet.onResult?.invoke(ViewerAction.SHARE); t.dismiss() }
            // Same navigation as the else branch in l_2. isMoveOperation is the only difference,
            // so it must be set to false before navigate. An empty selection changes no state.
            2 -> { val t = b as DownloadFragment; val items = t.downloadAdapter.getSelectedItems(); if (items.isNotEmpty()) { t.mainViewModel.selectedFiles = items; t.animation?.let { it.destroy() }; t.animation = null; t.mainViewModel.isMoveOperation = false; val nav = ActionOnlyNavDirections(R.id.action_downloadFragment_to_copy_nav_graph); t.navigate(nav) } }
            3 -> { val t = b as ImagePreviewFragment; t.withActivity(InterstitialShowAction(t)) }
            else -> { CompressionFragment.b(b as CompressionFragment, view) }
        }
    }
}
