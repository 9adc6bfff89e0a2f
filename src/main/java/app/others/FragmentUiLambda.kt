/*
 * Ignores the file item and, when the fragment has an activity, posts n_2(fragment, 3) to its UI
 * thread.
 */
package app.others

import app.ui.base.FileItem
import com.applovin.exoplayer2.ui.n_2
import com.melvalio.example.presentation.others.OthersFragment

class FragmentUiLambda(private val fragment: OthersFragment) : (FileItem) -> Unit {
    override fun invoke(it: FileItem) {
        fragment.activity?.runOnUiThread(n_2(fragment, 3))
    }
}
