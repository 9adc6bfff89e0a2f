package app.search.clicks

import com.melvalio.example.presentation.search.SearchFragment

class CancelCopyJobLambda(private val fragment: SearchFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.copyJob?.cancel(null)
        // Cleared so a later cancel finds no finished job.
        fragment.copyJob = null
    }

}
