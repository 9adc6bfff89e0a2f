/*
 * Callback that installs the binding's toolbar as the activity's action bar, then loads the pager
 * adapter if zip files are present.
 */
package app.dalrirel

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.DalriRelBinding
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetupToolbarLambda(private val f: DalriRelFragment, private val binding: DalriRelBinding) :
    (Activity) -> Unit {
    override fun invoke(it: Activity) {
        (f.activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // A null or empty zipFiles value leaves the pager untouched. Otherwise loadAdapter runs on
        // Main in the fragment's lifecycleScope, so its delay does not block and ends with that
        // scope.
        f.zipViewModel.zipFiles.value?.let {
            if (it.isNotEmpty()) {
                f.lifecycleScope.launch(Dispatchers.Main) {
                    loadAdapter(f, binding)
                }
            }
        }
    }
}
