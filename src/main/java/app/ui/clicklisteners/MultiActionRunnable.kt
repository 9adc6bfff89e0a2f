/*
 * Runs one of four deferred tasks chosen by kind. Kind 0 rebalances a toolbar: it first gathers
 * every right-container view except the last into the left container. If the left row is then
 * wider than the toolbar's inner width, it shows the more button and moves views from the front of
 * the left row back to the right until the rest fits. Kind 2 finishes a DropBox delete, and the
 * default handles a failed safe-folder add in OthersFragment.
 */
package app.ui.clicklisteners

import android.view.View
import android.widget.Toast
import app.activity.AppUtils
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.others.DismissDialogActivityLambda
import app.utils.ToastUtils
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.others.OthersFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class MultiActionRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val animator = target as ToolbarAnimator
                val left = animator.leftContainer ?: return
                val right = animator.rightContainer ?: return
                val root = animator.rootView
                // Width left for children once horizontal padding is removed.
                val availableWidth = root.width - root.paddingLeft - root.paddingRight

                // Mover as views da direita para a esquerda, exceto a última
                while (right.childCount > 1) {
                    val index = right.childCount - 2
                    val viewToMove = right.getChildAt(index)
                    right.removeViewAt(index)
                    left.addView(viewToMove, 0) // Adicionar no início
                }

                val moreBtn = animator.moreButton
                moreBtn?.visibility = View.GONE

                // The last left child is left out of the sum, and the menu item's width is counted
                // instead.
                val totalWidth = ToolbarAnimator.measure(animator.menuItemView) +
                        (0 until left.childCount - 1).sumOf { ToolbarAnimator.measure(left.getChildAt(it)) }

                if (totalWidth > availableWidth) {
                    // This starts from the overflowing total plus the more button and subtracts
                    // leading left children until the remainder fits. For example, with available
                    // 300, total 400 and a 40-wide more button, children of 60 and 90 take 440 to
                    // 290, so two views move.
                    var lessMeasurableWidth = totalWidth
                    if (moreBtn != null) {
                        moreBtn.visibility = View.VISIBLE
                        lessMeasurableWidth += ToolbarAnimator.measure(moreBtn)
                    }
                    // The loop only collects views, because removing them while iterating by index
                    // would shift the remaining children.
                    val viewsToMove = mutableListOf<View>()
                    for (i in 0 until left.childCount - 1) {
                        val v = left.getChildAt(i)
                        lessMeasurableWidth -= ToolbarAnimator.measure(v)
                        viewsToMove.add(v)
                        if (lessMeasurableWidth <= availableWidth) break
                    }
                    // Mover as views de left para right, antes da última
                    if (viewsToMove.isNotEmpty()) {
                        left.removeViews(0, viewsToMove.size)
                        for (v in viewsToMove) {
                            // Each view is inserted just before right's last child, in sequence,
                            // so the moved views keep their order.
                            right.addView(v, right.childCount - 1)
                        }
                    }
                } else {
                    // When everything fits, the indicator fades only if it is visible and no fade
                    // has started, and any pending hide animation is cancelled first.
                    if (animator.indicatorView?.visibility == View.VISIBLE && !animator.fadeAnimator.isStarted) {
                        animator.hideAnimator.cancel()
                        animator.fadeAnimator.start()
                    }
                }
            }
            1 -> {
                com.applovin.impl.sdk.a.h_2.o(target as com.applovin.impl.sdk.a.h_2)
            }
            2 -> {
                val fragment = target as DropBoxFragment

                fragment.loadingDialog().dismiss()

                // pendingOperation is destroyed and then nulled, so a later run finds nothing to
                // end. The toast is skipped when there is no context, but loadFiles still runs.
                fragment.pendingOperation?.let {
                    it.destroy()
                }
                fragment.pendingOperation = null
                fragment.context?.let { context ->
                    val error = fragment.getString(R.string.delete_successfully)
                    ToastUtils.showToast(context, Toast.LENGTH_SHORT, error)
                }
                fragment.loadFiles()
            }
            else -> {
                // Failure path of a safe-folder add: the toast appears only if the fragment has a
                // context, dismissal goes through withActivity, and then job is cancelled and its
                // reference cleared.
                val fragment = target as OthersFragment

                fragment.context?.let {
                    AppUtils.showToastMessage(it, fragment.getString(R.string.failed_to_add_in_safe_folder))
                }

                fragment.withActivity(DismissDialogActivityLambda(fragment))

                fragment.job?.cancel(null)
                fragment.job = null
            }
        }
    }
}
