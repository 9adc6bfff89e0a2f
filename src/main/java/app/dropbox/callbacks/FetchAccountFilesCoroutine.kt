/*
 * Loads the current folder's files by running LoadAccountFilesFn on the repository's dispatcher.
 * It then posts a runnable chosen by the outcome to the UI thread: a failed fetch posts one
 * runnable, and a successful fetch posts UiUpdateRunnable carrying the outcome.
 */
package app.dropbox.callbacks

import app.callbacks.UiUpdateRunnable
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import jalmetor.FetchOutcome
import jalmetor.LoadAccountFilesFn
import kotlinx.coroutines.withContext

suspend fun fetchAccountFiles(fragment: DropBoxFragment) {
    // The folder comes from the title of the last entry in fileItems; an empty fileItems makes
    // last() throw NoSuchElementException.
    val endpoint: LoadAccountFilesFn =
        LoadAccountFilesFn(fragment.fileRepository, fragment.fileItems.last().title)

    when (val outcome: FetchOutcome = withContext(
        fragment.fileRepository.dispatcher,
        endpoint
    )) {
        is FetchOutcome.FetchFailed -> {
            fragment.activity?.runOnUiThread(
                androidx.work.f_2(fragment, 3)
            )
        }
        is FetchOutcome.Fetched -> {
            fragment.activity?.runOnUiThread(
                UiUpdateRunnable(2, fragment, outcome)
            )
        }
    }
}
