package com.filemanager.managefile.fileexplorer.fileextractor

import android.widget.TextView
import com.melvalio.example.presentation.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /** Home shows the internal storage's free space and its size rounded to a power of two. */
    @Test
    fun homeShowsStorageFigures() {
        val root = Device.mountStorage()
        // 64 GB in 4 KiB blocks, 20 GB of them free
        ShadowStatFs.registerStats(root, 15_625_000, 4_882_813, 4_882_813)
        Device.returningUser()
        val activity = Device.launch().get()
        Device.passSplash()
        val home = Device.screen(activity) as HomeFragment
        val internal = home.requireView().findViewById<TextView>(R.id.internalSpaceText)
        Device.settle { internal.text.isNotEmpty() }

        assertEquals("20 GB free of 64 GB", internal.text)
        assertEquals("SD card not available", home.requireView().findViewById<TextView>(R.id.sdCardSpaceText).text)
    }
}
