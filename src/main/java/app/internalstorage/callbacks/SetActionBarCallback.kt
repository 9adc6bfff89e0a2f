/*
 * Sets the binding's toolbar as the support action bar of the fragment's own activity, not the
 * activity passed in; the cast throws unless that activity is a non-null AppCompatActivity.
 */
package app.internalstorage.callbacks

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.binding.FileManagerBinding
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

/**
 * Lambda callback for setting action bar.
 */
class SetActionBarCallback(
    private val binding: FileManagerBinding,
    private val fragment: InternalStorageFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        (fragment.activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
    }
}
