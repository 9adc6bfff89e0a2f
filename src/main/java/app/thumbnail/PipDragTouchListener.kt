/*
 * Drags the floating player window: a press records the window position and the raw touch point,
 * and each move puts the window at that start position plus the finger's offset, saving it in the
 * controller's lastState and lastError.
 */
package app.thumbnail

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class PipDragTouchListener(val controller: PipController) : View.OnTouchListener {
    var startWindowX: Double = 0.0
    var startWindowY: Double = 0.0
    var startRawX: Double = 0.0
    var startRawY: Double = 0.0


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                    startWindowX = controller.layoutParams.x.toDouble()
                    startWindowY = controller.layoutParams.y.toDouble()
                    startRawX = event.rawX.toDouble()
                    startRawY = event.rawY.toDouble()
            }

            MotionEvent.ACTION_MOVE -> {
                // A window at x 100 pressed at rawX 50 and moved to rawX 80 goes to x 130; toInt
                // truncates the sum.
                controller.lastState = (startWindowX + event.rawX - startRawX).toInt()
                controller.lastError = (startWindowY + event.rawY - startRawY).toInt()
                controller.layoutParams.x = controller.lastState
                controller.layoutParams.y = controller.lastError
                controller.windowManager.updateViewLayout(
                    controller.rootView,
                    controller.layoutParams
                )
            }

        }
        // Returning false lets the view's own touch handling run as well.
        return false
    }
}
