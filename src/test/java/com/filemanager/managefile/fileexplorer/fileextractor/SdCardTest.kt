package com.filemanager.managefile.fileexplorer.fileextractor

import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import app.binding.HomeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SdCardTest {

    private fun home(): MainActivity {
        Device.mountStorage()
        Device.returningUser()
        val activity = Device.launch().get()
        Device.passSplash()
        return activity
    }

    /** Without a card, home's SD card entry says so and stays on home. */
    @Test
    fun noCardSaysSoOnHome() {
        val activity = home()
        val home = Device.screen(activity) as HomeFragment
        (home.binding as HomeBinding).sdCardCard.performClick()
        assertEquals(activity.getString(R.string.sd_card_not_available), ShadowToast.getTextOfLatestToast())
        assertTrue(Device.screen(activity) is HomeFragment)
    }
}
