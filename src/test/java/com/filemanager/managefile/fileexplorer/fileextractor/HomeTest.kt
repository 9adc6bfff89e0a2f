/*
 * Checks home's storage figures and its notification permission request. The first test registers
 * StatFs numbers for the mounted root and reads the text home shows for internal storage and the
 * SD card. The second test denies the permission, lets home request it, and grants it. A second
 * launch then shows no further request.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        // No SD card is set up, so its line shows the unavailable text.
        assertEquals("SD card not available", home.requireView().findViewById<TextView>(R.id.sdCardSpaceText).text)
    }

    /** Home asks for the notification permission until it is granted; Allow keeps home. */
    @Test
    fun homeAsksForNotificationsUntilAllowed() {
        Device.mountStorage()
        Device.returningUser()
        // Denied at the start, so home has to request it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Device.launch().get()
        Device.passSplash()
        // The request asks for POST_NOTIFICATIONS and nothing else.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The result is delivered by hand with the request's own code, and home must stay on
        // screen afterwards.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(Device.screen(activity) is HomeFragment)

        // The shadow application keeps the grant, so the new activity finds it and never requests
        // again.
        val again = Device.launch().get()
        Device.passSplash()
        assertNull(shadowOf(again).lastRequestedPermission)
    }
}
