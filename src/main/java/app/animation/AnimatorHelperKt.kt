/*
 * Starts the animation of an operation attached to a contextual action bar. It runs only when the
 * receiver is an AnimatedOperation with both anchor and content set. Each start must be accepted
 * by OperationScheduler for its group. The isRunning flag stops a second start while one is
 * already in progress.
 */
package app.animation

import operation.AnimatedOperation
import operation.OperationAnimatorListener
import com.afollestad.materialcab.attached.AttachedCab
import scheduling.OperationScheduler

fun checkArgument(condition: Boolean) {
    if (!condition) throw IllegalArgumentException()
}

fun AttachedCab.startAnimation() {
    if (this is AnimatedOperation) {
        synchronized(isRunning) {
            if (anchor == null || content == null) return
            if (isRunning) return
            isRunning = true
            // If the scheduler refuses the operation, isRunning is reset to false so that a later
            // call can try again.
            if (!OperationScheduler.schedule(group, this)) {
                isRunning = false
                return
            }

            val animationListener = animation
            val target = targetView()

            if (animationListener != null) {
                // Any animation already running on the target is cancelled before the new listener
                // is attached.
                target.animate().cancel()

                val animator = target.animate()
                animator.setListener(OperationAnimatorListener(
                    animator,
                    animationListener,
                    this
                ))

                animationListener(target, target.animate())
            } else {
                runWithoutAnimation()
            }
        }
    }
}
