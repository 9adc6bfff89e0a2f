/*
 * Takes a possibly null size and launches a main-dispatcher coroutine in the fragment's lifecycle
 * scope that updates the size text through StorageSizeCoroutine.
 */
package app.copymove.callbacks

import androidx.lifecycle.lifecycleScope
import app.binding.CopyMoveBinding
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SizeChangeHandler(
    val fragment: CopyMoveFragment,
    val binding: CopyMoveBinding,
) : (Long?) -> Unit {
    override fun invoke(size: Long?) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            StorageSizeCoroutine(size, binding, fragment)
        }
    }
}
