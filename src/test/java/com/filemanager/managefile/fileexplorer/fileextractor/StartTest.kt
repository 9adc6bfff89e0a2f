/*
 * Checks a first start from the launcher: once Device.mountStorage and Device.launch have run, the
 * navigation host's primary fragment must be the splash screen showing "File Manager", and the
 * latest dialog must be showing and carry the all-files-access message.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.melvalio.example.presentation.splash.SplashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherStartsSplashThenAsksForStorage() {
        Device.mountStorage()
        val activity = Device.launch().get()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The cast throws ClassCastException if any other destination is primary, which already
        // fails the test, so no separate type check is needed.
        val splash = host.childFragmentManager.primaryNavigationFragment as SplashFragment
        assertEquals("File Manager", splash.requireView().findViewById<TextView>(R.id.appNameText).text.toString())

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(
            activity.getString(R.string.allow_all_files_access_message),
            dialog.findViewById<TextView>(R.id.txtMessage).text.toString()
        )
    }
}
