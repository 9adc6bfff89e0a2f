package app.sdcard

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.binding.SdCardFragmentBinding
import com.melvalio.example.presentation.sdcard.SdCardFragment

/**
 * Wires the activity's support action bar to the fragment's toolbar view.
 */
internal class SetupToolbarAction(
    private val toolbarBinding: SdCardFragmentBinding,
    private val fragment: SdCardFragment
) : (Activity) -> Unit {
    /**
     * p1 is ignored. The cast throws if the fragment has no activity or the activity is not an
     * AppCompatActivity.
     */
    override fun invoke(p1: Activity) {
        (fragment.activity as AppCompatActivity).setSupportActionBar(toolbarBinding.sdCardToolbar)
    }

}
