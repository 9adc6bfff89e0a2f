/*
 * Suspends for waitTime milliseconds and then calls openNextScreen. Cancelling the coroutine
 * during the delay skips the call.
 */
package evtatra.listeners

import com.melvalio.example.presentation.ui.activities.evtatra.EvtaTraActivity

import kotlinx.coroutines.delay

suspend fun waitForAWhile(waitTime:Long,activity: EvtaTraActivity){
    delay(waitTime)
    activity.openNextScreen()
}
