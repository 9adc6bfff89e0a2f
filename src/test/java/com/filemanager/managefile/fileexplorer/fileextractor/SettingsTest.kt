/*
 * Drives the settings screen of the launched MainActivity under Robolectric and checks what each
 * row leaves behind: saved preferences, a restarted MainActivity, started intents, an exported
 * file or the next fragment on screen. Every test starts from openSettings, which sets up a
 * returning user with storage, passes the splash and taps Home's settings button. Preferences that
 * a test needs are committed before that launch so the app reads them on start. After a click that
 * posts work, idle() must run before the result is checked.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import app.activity.AppUtils
import androidx.recyclerview.widget.RecyclerView
import com.andrognito.pinlockview.PinLockView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.lockscreen.LockScreenFragment
import com.melvalio.example.presentation.setting.SettingsFragment
import com.melvalio.example.presentation.setting.filelist.FileListFragment
import com.melvalio.example.presentation.setting.safefolder.SafeFolderSettingFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import app.callbacks2.PreferenceStore
import android.widget.TextView
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import app.ads.AdManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * The default SharedPreferences file is named packageName + "_preferences", so this is the
     * same store the app writes; the getter fetches it afresh on each use.
     */
    private val prefs
        get() = RuntimeEnvironment.getApplication().let {
            it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
        }

    /**
     * Runs every task queued on the main looper; clicks that post work, such as dialogs, fragment
     * changes or restarts, only take effect after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Home, then its settings button (the log kept from there on). */
    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        // The order matters: storage and returning-user state must be set before launch, and
        // passSplash must run before Home is on screen.
        Device.mountStorage()
        Device.returningUser()
        val activity = Device.launch().get()
        Device.passSplash()
        // Clearing here means later log checks only see entries written from Home onward, so each
        // openSettings call starts a fresh log.
        ShadowLog.clear()
        (Device.screen(activity) as HomeFragment).binding!!.btnSettings.performClick()
        idle()
        return activity to Device.screen(activity) as SettingsFragment
    }

    @Test
    fun aPickedLanguageIsSavedAndMainRestarts() {
        val (activity, settings) = openSettings()
        assertEquals("English", settings.binding!!.txtLanguageValue.text.toString())
        settings.binding!!.rowLanguage.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.list)
        // Without a measure and layout the RecyclerView has created no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        // The row at adapter position 2 is picked, and that same index is what the app_language
        // check below expects.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RadioButton>(R.id.radioButton).performClick()
        dialog.findViewById<MaterialButton>(R.id.btnDone).performClick()
        idle()
        assertEquals(2, prefs.getInt("app_language", 0))
        // nextStartedActivity removes the intent it returns, so each later call sees the next one.
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPickedThemeIsSavedAppliedAndMainRestarts() {
        val (activity, settings) = openSettings()
        settings.binding!!.rowTheme.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(R.id.radioDark).isChecked = true
        dialog.findViewById<MaterialButton>(R.id.btnApply).performClick()
        idle()
        assertEquals("dark", prefs.getString("app_theme", null))
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // Building a new activity from the restart intent shows the saved "dark" value taking
        // effect: night mode YES on the delegate and theme mode 1.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, restarted.delegate.localNightMode)
        assertEquals(1, AppUtils.getThemeMode(restarted))
    }

    @Test
    fun theFileListChoicesAreSaved() {
        val (activity, settings) = openSettings()
        settings.binding!!.rowFileList.performClick()
        idle()
        val fileList = Device.screen(activity) as FileListFragment
        // The size switch starts on, so one click turns it off; name length is clicked from its
        // starting state, and thumbnails are left alone and must still read true.
        assertTrue(fileList.binding!!.switchSize.isChecked)
        fileList.binding!!.switchSize.performClick()
        fileList.binding!!.switchNameLength.performClick()
        assertFalse(PreferenceStore.showSize())
        assertTrue(PreferenceStore.limitNameLength())
        assertTrue(PreferenceStore.showThumbnails())
    }

    @Test
    fun theSafeFolderSettingsSetANewPasswordAfterTheSecurityAnswer() {
        // PIN lock type 0, the old PIN and the security answer are stored, so the change-password
        // row asks for the answer before reaching the lock screen.
        prefs.edit().putInt("lock_type", 0).putString("lock_password", "1234").putString("question_reply", "Oak").commit()
        val (activity, settings) = openSettings()
        settings.binding!!.rowSafeFolder.performClick()
        idle()
        val safeSettings = Device.screen(activity) as SafeFolderSettingFragment
        safeSettings.binding!!.rowChangePassword.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextInputEditText>(R.id.answerInput).setText("Oak")
        dialog.findViewById<MaterialButton>(R.id.btnConfirm).performClick()
        idle()
        val pad = (Device.screen(activity) as LockScreenFragment).binding!!.pinLockView
        // The new PIN is entered twice, as entry and then confirmation; each key is found among
        // the pad's children by its label and clicked.
        repeat(2) {
            for (digit in "2468") pad.children.first { (it as TextView).text == digit.toString() }.performClick()
            idle()
        }
        assertTrue(Device.screen(activity) is SafeFolderSettingFragment)
        assertEquals("2468", prefs.getString("lock_password", null))
        // The lock type stays 0 because only the PIN changed, not the kind of lock.
        assertEquals(0, prefs.getInt("lock_type", -1))
    }

    @Test
    fun shareFeedbackPrivacyAndStorageSendTheirIntents() {
        val (activity, settings) = openSettings()
        val shadow = shadowOf(activity)
        settings.binding!!.rowShare.performClick()
        // Share and feedback go through a chooser, so the real intent is read from its
        // EXTRA_INTENT; this overload of getParcelableExtra needs API 33 or later.
        val share = shadow.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))
        settings.binding!!.rowFeedback.performClick()
        val mail = shadow.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        settings.binding!!.rowPrivacy.performClick()
        val privacy = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(activity.getString(R.string.privacy_link), privacy.dataString)
        settings.binding!!.rowStorageAnalyser.performClick()
        // Privacy and storage rows start their intents directly, with no chooser around them.
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadow.nextStartedActivity.action)
    }

    @Test
    fun theSettingsAreExportedAsKeyValueLines() {
        // The stored lock_password lets the test check that the export leaves it out, while
        // app_theme must appear.
        prefs.edit().putString("app_theme", "dark").putString("lock_password", "1234").commit()
        val (_, settings) = openSettings()
        settings.binding!!.rowExport.performClick()
        idle()
        // The export is read back from the public Downloads folder under the file name the
        // fragment defines.
        val lines = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), SettingsFragment.EXPORT_FILE).readLines()
        assertTrue(lines.contains("app_theme=dark"))
        // isLanguageSet is not written by this test, yet the export must still contain it.
        assertTrue(lines.contains("isLanguageSet=true"))
        assertFalse(lines.any { it.startsWith("lock_password=") })
    }

    /** Safe-folder settings: after the security answer the lock type changes from PIN to a pattern. */
    @Test
    fun theSafeFolderSettingsChangeThePinToAPattern() {
        prefs.edit().putInt("lock_type", 0).putString("lock_password", "1234").putString("question_reply", "Oak").commit()
        val (activity, settings) = openSettings()
        settings.binding!!.rowSafeFolder.performClick()
        idle()
        (Device.screen(activity) as SafeFolderSettingFragment).binding!!.rowChangePassword.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextInputEditText>(R.id.answerInput).setText("Oak")
        dialog.findViewById<MaterialButton>(R.id.btnConfirm).performClick()
        idle()
        val lock = (Device.screen(activity) as LockScreenFragment).binding!!
        // This button switches the lock screen from the PIN pad to the pattern view before any
        // input.
        lock.btnLockType.performClick()
        val pattern = lock.patterLockView
        repeat(2) {
            // Only lays the view out when it has no size yet, so the cell centres below have real
            // dimensions.
            if (pattern.width == 0) pattern.layout(0, 0, 900, 900)
            // An L through the dots (0,0), (1,0), (2,0), (2,1), (2,2), at the centres of the view's cells.
            val cx = { column: Int -> pattern.paddingLeft + (pattern.width - pattern.paddingLeft - pattern.paddingRight) * (2 * column + 1) / 6f }
            // Each axis is split into three cells and index i maps to the centre at (2i+1)/6 of
            // the padded span; with 900 px and no padding, indexes 0, 1 and 2 give 150, 450 and
            // 750.
            val cy = { row: Int -> pattern.paddingTop + (pattern.height - pattern.paddingTop - pattern.paddingBottom) * (2 * row + 1) / 6f }
            // The points run down column 0 and then across row 2, as (column, row): (0,0), (0,1),
            // (0,2), (1,2), (2,2).
            val points = listOf(cx(0) to cy(0), cx(0) to cy(1), cx(0) to cy(2), cx(1) to cy(2), cx(2) to cy(2))
            val time = android.os.SystemClock.uptimeMillis()
            points.forEachIndexed { index, (x, y) ->
                val action = if (index == 0) android.view.MotionEvent.ACTION_DOWN else android.view.MotionEvent.ACTION_MOVE
                // All events share one down time, with event times 10 ms apart; the first is DOWN
                // and the rest are MOVE.
                pattern.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + index * 10L, action, x, y, 0))
            }
            // The UP at the last point, 100 ms after the start, ends the gesture; the loop draws
            // the same pattern twice, for entry and confirmation.
            pattern.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 100, android.view.MotionEvent.ACTION_UP, cx(2), cy(2), 0))
            idle()
        }
        assertTrue(Device.screen(activity) is SafeFolderSettingFragment)
        // Lock type 1 marks a pattern, and the stored password must no longer be the old PIN; its
        // new exact form is not checked.
        assertEquals(1, prefs.getInt("lock_type", -1))
        assertTrue(prefs.getString("lock_password", null) != "1234")
    }

    /** Rate: five stars open the app's store page; the rating counts as done. */
    @Test
    fun rateWithFiveStarsOpensTheStorePage() {
        val (activity, settings) = openSettings()
        settings.binding!!.rowRate.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 5f
        dialog.findViewById<android.view.View>(R.id.btnRate).performClick()
        idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", store.dataString)
        assertTrue(prefs.getBoolean("rating_done", false))
    }

    /** The native ad at the bottom is asked for only where the remote config allows it; none comes and the bar stays hidden. */
    @Test
    fun theNativeAdIsAskedForWhenTheRemoteConfigAllowsItAndNoneComes() {
        // remoteConfig is shared global state, so the starting value is kept and put back in
        // finally, even when an assertion fails.
        val defaults = AdManager.remoteConfig
        prefs.edit().putBoolean("is_consent_done", true).commit()
        try {
            openSettings()
            // The first opening keeps the default config; because openSettings clears the log,
            // this checks that no failed ad load was logged under "TAG".
            assertFalse(ShadowLog.getLogsForTag("TAG").any { it.msg.contains("onAdFailedToLoad") })
            // Only settingNative is switched on in a copy, and settings are opened a second time
            // so the new value is read.
            AdManager.remoteConfig = defaults.copy(settingNative = true)
            val (activity, settings) = openSettings()
            assertTrue(ShadowLog.getLogsForTag("TAG").any { it.msg.contains("onAdFailedToLoad") })
            // With no ad arriving, the bottom bar and the tab bar both stay GONE and the settings
            // screen stays in place.
            assertEquals(android.view.View.GONE, settings.binding!!.bottomBar.container.visibility)
            assertEquals(android.view.View.GONE, settings.binding!!.tabBar.root.visibility)
            assertTrue(Device.screen(activity) is SettingsFragment)
        } finally {
            AdManager.remoteConfig = defaults
        }
    }
}
