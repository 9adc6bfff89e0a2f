package com.filemanager.managefile.fileexplorer.fileextractor

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melvalio.example.presentation.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExitSheetTest {

    /** A native ad the test hands home (AdMob's stand-in never delivers one). */
    private class TestAd : NativeAd() {
        override fun getHeadline() = "Cleaner Pro"
        override fun getBody() = "Free up space"
        override fun getIcon() = object : NativeAd.Image() {
            override fun getDrawable(): Drawable = ColorDrawable(0xff00ff00.toInt())
        }
        override fun getCallToAction() = "Install"
        override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
    }

    /** With an exit ad loaded, back on home shows the exit sheet; its exit button leaves the app. */
    @Test
    fun backShowsTheExitSheetAndItsButtonExits() {
        Device.mountStorage()
        val activity = Device.startAtHome()
        val home = Device.screen(activity) as HomeFragment
        home.exitNativeAd = TestAd()

        activity.onBackPressedDispatcher.onBackPressed()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        assertEquals("Cleaner Pro", sheet.findViewById<TextView>(R.id.adHeadline)!!.text.toString())
        assertEquals("Install", sheet.findViewById<TextView>(R.id.adCallToAction)!!.text.toString())
        assertFalse(activity.isFinishing)

        sheet.findViewById<View>(R.id.exitButton)!!.performClick()
        assertFalse(sheet.isShowing)
        assertTrue(activity.isFinishing)
    }
}
