/*
 * Click listener that picks an action by a and casts b to the type that action needs. A wrong
 * pairing fails with ClassCastException. Branches log and navigate, hand a callback wrapping the
 * fragment to withActivity, rename the selected paths in the background, or skip audio forward.
 */
package com.applovin.impl.adview.activity.b

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.activity.logFirebaseEvent
import app.activity.withActivity
import app.musicplayer.MusicPlayerClickCallback
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.musicplayer.MusicPlayerFragment
import com.melvalio.example.presentation.pdfviewer.PDFViewerFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.ui.activities.audioplayer.AudioPlayerActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pdfviewer.ShowInterstitialLoader

class h_2(@JvmField val b: Any, @JvmField val a: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (a) {
            0 -> a_2.e(b as a_2, v)
            // Navigates to the destination given by the action id.
            1 -> with(b as HomeFragment) { activity?.logFirebaseEvent("Home_internal_sto_btn", ""); navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_internalStorageFragment)) }
            // Both callback branches wrap the fragment and defer the work to withActivity, which
            // receives the wrapper.
            2 -> with(b as MusicPlayerFragment) { withActivity(MusicPlayerClickCallback(this)) }
            3 -> with(b as PDFViewerFragment) { withActivity(ShowInterstitialLoader(this)) }
            4 -> with(b as SdCardFragment) {
                // The selection is read on the click thread before the coroutine starts. Each path
                // is then renamed in order on the IO dispatcher.
                val selectedPaths = viewModel.getSelectedList()
                lifecycleScope.launch(Dispatchers.IO) {
                    for (path in selectedPaths) {
                        rename(path)
                    }
                    // Runs only after every rename has returned, and still on the IO dispatcher.
                    resetActionMode()
                }
            }

            else -> with(b as AudioPlayerActivity) {
                // Skips forward 10000 ms. For example, a position of 25000 seeks to 35000. With no
                // player, the position falls back to 0 and the seekTo call is skipped.
                var currentPosition = mediaPlayer?.currentPosition ?: 0
                currentPosition += 10000
                mediaPlayer?.seekTo(currentPosition)
            }
        }
    }
}
