/*
 * Click listener that runs one action chosen by a on the object b, casting b to the type that
 * action needs. A mismatched pair throws ClassCastException on the click. Most branches act on a
 * fragment or activity. Some branches navigate after storing state in a view model. One branch
 * flips the screen orientation. Two branches hand the clicked view to a static helper.
 */
package com.applovin.impl.a.a.b.a

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import app.activity.logFirebaseEvent
import app.animation.finishAnimation
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import com.melvalio.example.presentation.ftpserver.FTPServerFragmentDirections
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.mediaplayer.MediaPlayerFragment
import com.melvalio.example.presentation.search.SearchFragment
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.mg.zeearchiver.dialogs.CompressionProgressDialog
import java.util.concurrent.Callable

class e_2(@JvmField val b: Any, @JvmField val a: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (a) {
            0 -> c_2.a(b as c_2, v)
            1 -> with(b as FTPServerFragment) {
                // Nothing happens when the selection is empty, so the copy state and the action
                // mode stay as they are.
                val selectedPaths = adapter.getSelectedList()
                if (selectedPaths.isNotEmpty()) {
                    // ArrayList(...) stores a copy, so later changes to the adapter's selection do
                    // not change the pending copy.
                    mainViewModel.copyItems = ArrayList(selectedPaths)
                    mainViewModel.isCopyAction = true
                    // The action mode is finished and its reference cleared before navigating. The
                    // copy flag and items are set first, so the copy graph can read them.
                    actionMode?.finishAnimation()
                    actionMode = null
                    navigate(FTPServerFragmentDirections.actionFTPServerFragmentToCopyNavGraph())
                }
            }
            // Navigates to the destination given by the action id.
            2 -> with(b as HomeFragment) { activity?.logFirebaseEvent("Home_Doc_btn_clicked", ""); androidx.datastore.preferences.protobuf.e_2.d(
                R.id.action_homeFragment_to_documentsFragment,
                "actionHomeFragmentToDocumentsFragment()",
                this
            ) }
            3 -> with(b as MediaPlayerFragment) {}
            4 -> with(b as SearchFragment) { navigateUp() }
            5 -> with(b as VideoPlayerActivity) {
                // The requested orientation is the opposite of the current one. Landscape asks for
                // sensor portrait, and anything else asks for sensor landscape.
                requestedOrientation =
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                // The value is read from the configuration right after the request. For example, a
                // click in portrait requests landscape and passes true.
                updateLayoutForOrientation(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            }

            else -> CompressionProgressDialog.a(b as Callable<*>, v)
        }
    }
}
