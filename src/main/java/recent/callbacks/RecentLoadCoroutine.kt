/*
 * Starts collecting stored recent records as a flow of recent items, handing each emitted list to
 * the result handler inside the given scope.
 */
package recent.callbacks

import app.recent.usecase.RecentItemsFlow
import com.melvalio.example.presentation.recent.RecentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RecentLoadCoroutine(
    val scope: CoroutineScope,
    private val viewModel: RecentViewModel
) {
    suspend fun run() {
        val recordsFlow = viewModel.getRecentUseCase.repository.get()
        val flow = RecentItemsFlow(recordsFlow)
        val action = RecentLoadResultCoroutine(viewModel)
        val collecting = flow.onEach { action.run(it) }
        // launchIn returns at once, so run does not wait for any results; collection goes on in
        // scope until that scope is cancelled.
        collecting.launchIn(scope)
    }
}
