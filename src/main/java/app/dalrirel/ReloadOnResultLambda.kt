package app.dalrirel

import com.melvalio.example.presentation.dalrirel.DalriRelFragment

/**
 * Refreshes the fragment for any result, true or false alike.
 */
class ReloadOnResultLambda(private val f: DalriRelFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        f.refresh()
    }
}
