/*
 * Callback that refreshes the fragment for either Boolean result.
 */
package app.dalrirel

import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class RefreshOnResultLambda(private val f: DalriRelFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        f.refresh()
    }
}
