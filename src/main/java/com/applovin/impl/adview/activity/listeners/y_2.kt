/*
 * Runnable whose tag [a] selects one of six actions on [b], which each branch casts to its own
 * type. Tag 2 leaves selection mode in a DocumentsFragment, tag 3 reports a failed image delete,
 * and tag 4 reports a OneDrive error. Any other tag calls c(1) on the result of o1.a_2.a.
 */
package com.applovin.impl.adview.activity.listeners

import androidx.fragment.app.FragmentActivity
import app.activity.AppUtils
import app.activity.makeGone
import app.activity.withActivity
import app.images.actions.DismissDialogLambda
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import databinding.FragmentDocumentsBinding
import app.utils.ToastUtils

// Runs the action selected by [a] on the target object [b].
class y_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> { g_2.n(b as g_2) }
            1 -> { com.applovin.impl.mediation.debugger.b_2.d(b as com.applovin.impl.mediation.debugger.b_2) }
            // Resets the static currentSelection and the view model's selection state first, then
            // hides the views. The binding is read as nullable, so with no view only the hide
            // steps are skipped. Example: with three items selected, selectedItems and
            // selectedPositions both end empty.
            2 -> { val t = b as DocumentsFragment; DocumentsFragment.currentSelection = null; t.viewModel.isSelectionMode.i(false); t.viewModel.selectedItems.clear(); t.viewModel.selectedPositions.clear(); val b1 = (t.binding as FragmentDocumentsBinding?)?.bottomLayout; b1?.let { makeGone(it) }; val b2 = (t.binding as FragmentDocumentsBinding?)?.selectionBar; b2?.let { makeGone(it) } }
            3 -> { val t = b as ImagesFragment; t.withActivity(DismissDialogLambda(t)); t.job?.a(null); t.job = null; val c = t.context; if (c != null) { val m = t.getString(R.string.failed_to_delete); AppUtils.showToastMessage(c, m) } }
            // Unlike the success branch in x_2, this error path dismisses loadingDialog but leaves
            // the animation untouched.
            4 -> { val t = b as OneDriveFragment; t.loadingDialog.dismiss(); val act = t.activity; if (act != null) { val m = t.getString(R.string.an_error_has_occurred); ToastUtils.showMessage(act, 0, m) } }
            else -> { val act = b as FragmentActivity; o1.a_2.a(act).c(1) }
        }
    }
}
