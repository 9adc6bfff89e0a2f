/*
 * Makes the binding's toolbar the support action bar of the activity that hosts the fragment. The
 * activity is read through the fragment, and it must be an AppCompatActivity or the cast throws.
 */
package app.ui.listeners

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.binding.AudiosBinding
import com.melvalio.example.presentation.audios.AudiosFragment

/**
 * Sets the support action bar for AudiosFragment.
 */
class AudiosActionBarSetup(
    private val binding: AudiosBinding,
    private val fragment: AudiosFragment
) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        (fragment.activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
    }

}
