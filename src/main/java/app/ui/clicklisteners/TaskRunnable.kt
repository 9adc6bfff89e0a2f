/*
 * Runs one of three follow-up tasks chosen by kind. Kind 2 reports a DropBox error, and kind 3
 * shows a failed safe-folder toast from a toolbar's context. Every other kind, including 0 and 1,
 * completes a successful safe-folder add in OthersFragment. Each branch casts target, so a
 * mismatched pair throws ClassCastException.
 */
package app.ui.clicklisteners

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.activity.AppUtils
import app.cloud.FolderItem
import app.others.DismissDialogLambda
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.others.OthersFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.appbar.MaterialToolbar
import app.utils.ToastUtils
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy

class TaskRunnable(
    val target: Any, val kind: Int
) : Runnable {

    override fun run() {
        when(kind) {
            2 -> {
                val fragment = target as DropBoxFragment

                fragment.loadingDialog().dismiss()
                // The dialog is dismissed regardless, but the toast needs the activity and is
                // skipped once the fragment has none.
                fragment.activity?.let { activity ->
                    val error = fragment.getString(R.string.an_error_has_occurred)
                    ToastUtils.showToast(activity, Toast.LENGTH_SHORT, error)
                }
            }

            3 -> {
                val toolbar = target as MaterialToolbar
                toolbar.context?.let { context ->
                    AppUtils.showToastMessage(context, "Failed to add in safe folder")
                }
            }

            else -> {
                val fragment = target as OthersFragment

                // Loading is switched off before the folder list is reset to a single entry with
                // id "0" named All.
                fragment.otherViewModel().isLoading.value = false

                val viewModel = fragment.otherViewModel()
                // Exige que o fragment esteja ligado a uma activity
                fragment.requireActivity()
                viewModel.folders.value = listOf(FolderItem("0", "All"))

                // activeOperation is read from OthersFragment itself, not from this instance; it
                // is started once and then cleared.
                val operation = OthersFragment.activeOperation

                // The static activeOperation is destroyed and nulled before the toast, so later
                // runs see no operation.
                operation?.let {
                    it.destroy()
                }

                OthersFragment.activeOperation = null

                fragment.context?.let { context ->
                    val error0 = fragment.getString(R.string.successfully_added_to_safe_folder)
                    AppUtils.showToastMessage(context, error0)
                }


                // Dismissal goes through withActivity, and then job is cancelled and cleared, in
                // the same order as the failure path in MultiActionRunnable.
                fragment.withActivity(DismissDialogLambda(fragment))

                fragment.job?.cancel(null)
                fragment.job = null
            }
        }
    }

}
