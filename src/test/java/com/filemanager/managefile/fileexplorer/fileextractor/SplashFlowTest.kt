/*
 * Runs first and later launches of MainActivity under Robolectric and checks where each ends up.
 * On a first launch the test taps Allow in a dialog, sets all-files access to granted or refused,
 * and returns the settings screen's result; the app then moves on toward Home or the language
 * picker, or closes. A returning user sees no dialog and goes straight to Home.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.presentation.applanguage.AppLanguageFragment
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import app.ads.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {

    private val prefs
        get() = RuntimeEnvironment.getApplication().let {
            it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
        }

    @After
    fun adsBackOn() {
        AdManager.adsEnabled = true
    }

    /** Allow opens the system's all-files-access screen; what the user does there decides. */
    private fun allowOnTheSettingsScreen(granted: Boolean, premium: Boolean = false): MainActivity {
        Device.mountStorage()
        val activity = Device.launch().get()
        // Premium is reported before Allow is tapped, so the flow after the splash sees it.
        if (premium) Device.reportPremiumPurchase(activity)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnAllow).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Allow must have started the all-files-access settings screen for a result.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.action)
        // Access is set before the result comes back, and RESULT_OK is sent either way, so only
        // the access state differs between grant and refusal.
        Device.setAllFilesAccess(granted)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun firstRunGrantedGoesHome() {
        val activity = allowOnTheSettingsScreen(granted = true)
        assertTrue(prefs.getBoolean("permission_flag", false))
        assertTrue(prefs.getBoolean("is_consent_done", false))
        Device.passSplash()
        assertTrue(Device.screen(activity) is HomeFragment)
        // A first run that reaches Home stores first_time as false.
        assertEquals(false, prefs.getBoolean("first_time", true))
    }

    @Test
    fun refusedPermissionClosesTheApp() {
        val activity = allowOnTheSettingsScreen(granted = false)
        // A refusal shows the denied text as a toast and finishes the activity.
        assertEquals(activity.getString(R.string.storage_permission_denied), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterRunGoesStraightHome() {
        Device.mountStorage()
        Device.returningUser()
        val activity = Device.launch().get()
        // null means no dialog was shown at all.
        assertEquals(null, ShadowDialog.getLatestDialog())
        Device.passSplash()
        assertTrue(Device.screen(activity) is HomeFragment)
    }

    @Test
    fun firstRunOfAPremiumUserPicksTheLanguage() {
        val activity = allowOnTheSettingsScreen(granted = true, premium = true)
        Device.passSplash()
        val language = Device.screen(activity)
        assertTrue(language is AppLanguageFragment)
        val list = language.requireView().findViewById<RecyclerView>(R.id.list)
        // The measure and layout give the list real rows; only rows laid out as children are
        // searched, so "Español" must fit in the 2000 px height.
        list.measure(0, 0); list.layout(0, 0, 320, 2000)
        val spanish = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.radioButton) }
            .first { it.text == "Español" }
        spanish.performClick()
        // The Done menu item is triggered by its id, as a tap on it would be.
        language.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
            .performIdentifierAction(R.id.btnLanguageDone, 0)
        shadowOf(Looper.getMainLooper()).idle()

        // Spanish is stored as index 3, and isLanguageSet marks that a language has been chosen.
        assertEquals(3, prefs.getInt("app_language", 0))
        assertTrue(prefs.getBoolean("isLanguageSet", false))
        val again = Device.launch().get()
        // A fresh launch must read the saved choice and use "es" as its first locale.
        assertEquals("es", again.resources.configuration.locales[0].language)
    }
}
