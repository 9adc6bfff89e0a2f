/*
 * Adapts a two-argument function to progress callbacks and pauses a session's player on request,
 * while the event hook only checks the event's type.
 */
package app.ui.listeners2

import app.callbacks2.ProgressTracker
import app.events.ListenerGroup
import app.session.PlayerSession
import app.session.SessionCore
import kotlin.jvm.functions.Function2

class ProgressPauseListener(
    val target: Any,
) : ListenerGroup.Event, PlayerSession.ControllerAction, ProgressTracker.Listener {

    override fun invoke(param: Any?) {
        // The listener has nothing to handle for this event.
        param as PlayerEventListener
    }

    override fun onProgress(processed: Double, total: Double) {
        (target as Function2<Double, Double, Any?>).invoke(processed, total)
    }

    override fun perform(controller: SessionCore.ControllerInfo) {
        (target as PlayerSession).core.player?.let { player ->
            if (player.hasCommand(1)) {
                // Pause runs only when a player exists and reports command 1 as available;
                // otherwise the request is ignored.
                player.pause()
            }
        }
    }
}
