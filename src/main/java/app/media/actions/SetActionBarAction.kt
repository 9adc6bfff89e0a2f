/*
 * Activity callback that installs the media toolbar as the support action bar of the fragment's
 * own activity.
 */
package app.media.actions

import android.app.Activity
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.binding.MediaBinding
import com.melvalio.example.presentation.media.MediaFragment

class SetActionBarAction(
    private val binding: MediaBinding,
    private val fragment: MediaFragment,
) : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        // The cast below throws if the fragment has no activity or that activity is not an
        // AppCompatActivity.
        Log.d("TAG", "detectScreen: MediaFragment 1")
        (fragment.activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
    }
}
