/*
 * Handles clicks for several screens, with the behavior picked by the integer code given when the
 * listener is built. The stored Fragment is cast to the type each code expects, so that type must
 * match the code. Code 0 opens the cloud copy/move screen, 1 navigates up from the FTP server
 * screen, and 2 skips a music track forward. Code 3 hands the premium screen's back-press callback
 * to withActivity, and any other code hides the SD card sort card.
 */
package app.copymove.callbacks

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import app.activity.makeGone
import app.activity.withActivity
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import com.melvalio.example.presentation.musicplayer.MusicPlayerFragment
import com.melvalio.example.presentation.premium.PremiumFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import navhost.NavHelper
import androidx.navigation.ActionOnlyNavDirections

class FragmentClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = this@FragmentClickListener.fragment as CopyMoveFragment
                val navAction = ActionOnlyNavDirections(R.id.action_copyMoveFragment_to_copyMoveCloudFragment)
                fragment.navigate(navAction)
            }
            1 -> {
                val fragment = this@FragmentClickListener.fragment as FTPServerFragment
                NavHelper.findNavController(fragment).navigateUp()
            }
            2 -> {
                val fragment = this@FragmentClickListener.fragment as MusicPlayerFragment
                // Before skipping, pending messages with what equal to 1 are removed from the
                // fragment's handler. Nothing is removed when the fragment has no handler.
                val mHandler: Handler? = fragment.handler
                if (mHandler != null) {
                    mHandler.removeMessages(1)
                }
                (fragment).skipTrack(true)
                fragment.updatePlayerViews()
            }
            3 -> {
                val fragment = this@FragmentClickListener.fragment as PremiumFragment
                // The BackPressCallback is built around this fragment and given to withActivity.
                fragment.withActivity(PremiumFragment.BackPressCallback(fragment))
            }
            else -> {
                val fragment = this@FragmentClickListener.fragment as SdCardFragment
                val binding = fragment.binding
                // Each level of binding, sort layout and card is null-checked. If any of them is
                // absent, the click does nothing.
                if (binding?.sortLayoutTwo != null) {
                    val sortLayoutTwo = binding.sortLayoutTwo
                    if (sortLayoutTwo?.cardSortLayoutTwo != null) {
                        val cardSortLayoutTwo = sortLayoutTwo.cardSortLayoutTwo
                        if (cardSortLayoutTwo != null) {
                            cardSortLayoutTwo.makeGone()
                        }
                    }
                }
            }
        }
    }
}
