package app.dalrirel

import com.melvalio.example.presentation.dalrirel.DalriRelFragment

/**
 * Leaves the screen once the interstitial is done, for any result, true or false alike.
 */
class ReloadOnResultLambda(private val f: DalriRelFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        f.navigateBack()
    }
}
