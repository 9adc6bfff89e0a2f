/*
 * Callback that ignores the activity it is passed and loads APKs through the main view model using
 * requireActivity().
 */
package app.dalrirel

import android.app.Activity
import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class InitMainViewModelLambda(private val f: DalriRelFragment) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        f.mainViewModel.loadApks(f.requireActivity())
    }
}
