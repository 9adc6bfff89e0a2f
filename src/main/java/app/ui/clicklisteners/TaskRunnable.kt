package app.ui.clicklisteners

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.media3.ui.DefaultTimeBar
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

/**
 * Picks an action by kind; target must match the cast used for that kind.
 */
class TaskRunnable(
    val target: Any, val kind: Int
) : Runnable {

    override fun run() {
        when(kind) {
            0 -> {
                val animator = target as ToolbarAnimator
                // INVISIBLE rather than GONE while hidden, so the overlay keeps its space in the
                // layout.
                animator.overlayView?.let { animator.isShown.also { isShown ->
                    it.setVisibility(if (isShown) View.VISIBLE else View.INVISIBLE)
                } }
                animator.progressView?.apply {
                    val margin = animator.rootView.resources.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                    (this.layoutParams as ViewGroup.MarginLayoutParams?)?.let { params ->
                        params.bottomMargin = if (animator.isShown) 0 else margin
                        layoutParams = params
                    }

                    if (this is DefaultTimeBar) {
                        val show = animator.isShown
                        val progressBar = this

                        val bounds = progressBar.a
                        val scaleAnimator = progressBar.J

                        // Shown sets Q true and K to 0. Hidden leaves the bar untouched in mode 3,
                        // sets K to 0 in mode 1 and to 1 in any other mode, with Q false.
                        when (show) {
                            true -> {
                                if (scaleAnimator.isStarted) {
                                    scaleAnimator.cancel()
                                }
                                progressBar.Q = true
                                progressBar.K = 0f
                                progressBar.invalidate(bounds)
                            }
                            false -> {
                                if (animator.mode == 3) {

                                } else if (animator.mode == 1) {
                                    if (scaleAnimator.isStarted) {
                                        scaleAnimator.cancel()
                                    }
                                    progressBar.Q = false
                                    progressBar.K = 0f
                                    progressBar.invalidate(bounds)
                                } else {
                                    if (scaleAnimator.isStarted) {
                                        scaleAnimator.cancel()
                                    }
                                    progressBar.Q = false
                                    progressBar.K = 1f
                                    progressBar.invalidate(progressBar.a)
                                }
                            }
                        }
                    }


                }
                // A child is INVISIBLE only when shown and shouldHide agrees; in every other case
                // it goes back to VISIBLE.
                animator.childViews.forEach { view ->
                    view.visibility = if (animator.isShown && ToolbarAnimator.shouldHide(view)) View.INVISIBLE else View.VISIBLE
                }
            }

            1 -> com.applovin.impl.sdk.a.h_2.k(target as com.applovin.impl.sdk.a.h_2)

            2 -> {
                val fragment = target as DropBoxFragment

                fragment.loadingDialog().dismiss()
                // The dialog is dismissed even when the fragment has no activity; only the toast
                // is skipped.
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

                fragment.otherViewModel().isLoading.i(false)

                val viewModel = fragment.otherViewModel()
                // Exige que o fragment esteja ligado a uma activity
                fragment.requireActivity()
                // Folders are reset to a single entry with id "0" named All.
                viewModel.folders.i(listOf(FolderItem("0", "All")))

                // pendingOperation is read from OthersFragment itself, not from this instance; it
                // is started once and then cleared.
                val operation = OthersFragment.pendingOperation

                operation?.let {
                    it.destroy()
                }

                OthersFragment.pendingOperation = null

                fragment.context?.let { context ->
                    val error0 = fragment.getString(R.string.successfully_added_to_safe_folder)
                    AppUtils.showToastMessage(context, error0)
                }


                fragment.withActivity(DismissDialogLambda(fragment))

                // The job is cancelled and dropped so a later run finds none to cancel.
                fragment.job?.cancel(null)
                fragment.job = null
            }
        }
    }

}
