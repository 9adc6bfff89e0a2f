/*
 * Drives the safe-folder lock through the real activity under Robolectric. Each test reaches the
 * lock from home, types digits on the PIN pad's own key views, and checks the screen shown, the
 * latest toast and the values kept in the default shared preferences. openSafeFolder starts from
 * home and taps the safe-folder button. typePin clicks one key per digit, then drains the main
 * looper once. savedLock seeds a stored PIN and its security answer, so a test starts at the
 * enter-PIN step rather than the choose-lock screen. Every test that calls savedLock does so
 * before opening the app, so the stored lock is already in place when home's button is tapped.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.andrognito.pinlockview.PinLockView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.melvalio.example.presentation.chooselockscreen.ChooseLockScreenFragment
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.lockscreen.LockScreenFragment
import com.melvalio.example.presentation.safefolder.SafeFolderFragment
import com.melvalio.example.presentation.setting.SettingsFragment
import com.melvalio.example.presentation.setting.safefolder.SafeFolderSettingFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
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
class SafeFolderLockTest {

    /**
     * This is a getter, so it resolves the application Robolectric builds for the current test on
     * each read. The file name is the package name plus "_preferences", which is Android's default
     * shared-preferences name.
     */
    private val prefs
        get() = RuntimeEnvironment.getApplication().let {
            it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
        }

    /**
     * Runs every task queued on the main looper, so that fragment transactions and toasts posted
     * by a click have taken effect before the next screen lookup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Home, then its safe-folder button. */
    private fun openSafeFolder(): MainActivity {
        // Storage and the returning-user state are set before launch, so the started activity sees
        // them. The splash is then passed, and only after that is the current screen cast to
        // HomeFragment.
        Device.mountStorage()
        Device.returningUser()
        val activity = Device.launch().get()
        Device.passSplash()
        (Device.screen(activity) as HomeFragment).binding!!.btnSafeFolder.performClick()
        // Lets the navigation to the lock or choose-lock screen finish before the caller casts the
        // current screen.
        idle()
        return activity
    }

    private fun typePin(activity: MainActivity, pin: String) {
        // The cast throws ClassCastException when the lock screen is not current, so a wrong
        // navigation fails here rather than at a later assert.
        val pad = (Device.screen(activity) as LockScreenFragment).binding!!.pinLockView
        // Clicks one key per character of pin. key throws NoSuchElementException when no key view
        // carries that label.
        for (digit in pin) pad.key(digit.toString()).performClick()
        // A single idle after the last digit runs the screen's reaction to the whole PIN before
        // the caller checks it: the title change, the toast or the navigation.
        idle()
    }

    /**
     * Each child visited before the match is cast to TextView, so a non-TextView child ahead of
     * the wanted key would throw.
     */
    private fun PinLockView.key(label: String): View = children.first { (it as TextView).text == label }

    private fun savedLock(pin: String) {
        // lock_type 0 is the value the PIN path stores, as
        // firstUseSetsAPinTwiceAndOpensTheSafeFolder asserts. "Oak" is the answer the reset tests
        // type. commit writes synchronously, so the values exist before the activity reads them.
        prefs.edit().putInt("lock_type", 0).putString("lock_password", pin).putString("question_reply", "Oak").commit()
    }

    @Test
    fun firstUseSetsAPinTwiceAndOpensTheSafeFolder() {
        // No lock is saved yet, so the safe-folder button leads to the choose-lock screen.
        val activity = openSafeFolder()
        val choose = Device.screen(activity) as ChooseLockScreenFragment
        // The answer is filled in before PIN is chosen; theSecurityAnswerIsRequired shows that
        // choosing without it is refused.
        choose.binding!!.answerInput.setText("Oak")
        choose.binding!!.btnPin.performClick()
        idle()
        val lock = Device.screen(activity) as LockScreenFragment
        assertEquals(activity.getString(R.string.create_your_pin), lock.binding!!.txtLockTitle.text.toString())
        typePin(activity, "1234")
        // The same fragment instance changes its title for the second pass instead of a new screen
        // being shown.
        assertEquals(activity.getString(R.string.confirm_your_pin), lock.binding!!.txtLockTitle.text.toString())
        typePin(activity, "1234")
        assertTrue(Device.screen(activity) is SafeFolderFragment)
        // All three values are present only after the matching second entry;
        // aSecondPinThatDiffersStartsOver shows none are written when the entries differ.
        assertEquals(0, prefs.getInt("lock_type", -1))
        assertEquals("1234", prefs.getString("lock_password", null))
        assertEquals("Oak", prefs.getString("question_reply", null))
    }

    @Test
    fun aSecondPinThatDiffersStartsOver() {
        val activity = openSafeFolder()
        val choose = Device.screen(activity) as ChooseLockScreenFragment
        choose.binding!!.answerInput.setText("Oak")
        choose.binding!!.btnPin.performClick()
        idle()
        typePin(activity, "1234")
        // 4321 differs from the first entry 1234, so the confirmation fails.
        typePin(activity, "4321")
        assertEquals(activity.getString(R.string.pin_does_not_match), ShadowToast.getTextOfLatestToast())
        val lock = Device.screen(activity) as LockScreenFragment
        assertEquals(activity.getString(R.string.create_your_pin), lock.binding!!.txtLockTitle.text.toString())
        // The -1 default is returned, so no lock type was stored.
        assertEquals(-1, prefs.getInt("lock_type", -1))
    }

    @Test
    fun theSecurityAnswerIsRequired() {
        val activity = openSafeFolder()
        (Device.screen(activity) as ChooseLockScreenFragment).binding!!.btnPattern.performClick()
        idle()
        assertEquals(activity.getString(R.string.answer_is_missing), ShadowToast.getTextOfLatestToast())
        assertTrue(Device.screen(activity) is ChooseLockScreenFragment)
    }

    @Test
    fun aWrongPinIsRefusedAndTheRightOneOpens() {
        // With a lock already stored, the safe-folder button goes straight to the enter-PIN step.
        savedLock("1234")
        val activity = openSafeFolder()
        val lock = Device.screen(activity) as LockScreenFragment
        assertEquals(activity.getString(R.string.enter_your_pin), lock.binding!!.txtLockTitle.text.toString())
        typePin(activity, "9999")
        assertEquals(activity.getString(R.string.wrong_pin), ShadowToast.getTextOfLatestToast())
        // A wrong PIN keeps the lock screen, so the right PIN can be typed on the same pad right
        // after.
        assertTrue(Device.screen(activity) is LockScreenFragment)
        typePin(activity, "1234")
        assertTrue(Device.screen(activity) is SafeFolderFragment)
    }

    @Test
    fun withoutDeviceBiometricsTheLockScreenFallsBackToThePin() {
        savedLock("1234")
        // Biometric use is switched on in the preferences. The asserts check that the pad stays
        // visible and that the PIN still opens the folder.
        prefs.edit().putBoolean("biometric_enabled", true).commit()
        val activity = openSafeFolder()
        val lock = Device.screen(activity) as LockScreenFragment
        assertEquals(View.VISIBLE, lock.binding!!.pinLockView.visibility)
        typePin(activity, "1234")
        assertTrue(Device.screen(activity) is SafeFolderFragment)
    }

    @Test
    fun theSecurityAnswerResetsAForgottenPin() {
        savedLock("1234")
        val activity = openSafeFolder()
        val lock = Device.screen(activity) as LockScreenFragment
        lock.binding!!.btnForgetPassword.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // "Elm" differs from the seeded "Oak". The dialog stays open after the refusal, which is
        // why its same views are used again for the second try.
        dialog.findViewById<TextInputEditText>(R.id.answerInput).setText("Elm")
        dialog.findViewById<MaterialButton>(R.id.btnConfirm).performClick()
        idle()
        assertEquals(activity.getString(R.string.answer_is_wrong), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<TextInputEditText>(R.id.answerInput).setText("Oak")
        dialog.findViewById<MaterialButton>(R.id.btnConfirm).performClick()
        idle()
        // The right answer turns the same lock fragment back to the create step, with the title
        // read from the lock captured earlier.
        assertEquals(activity.getString(R.string.create_your_pin), lock.binding!!.txtLockTitle.text.toString())
        typePin(activity, "5555")
        typePin(activity, "5555")
        assertTrue(Device.screen(activity) is SafeFolderFragment)
        // The new PIN replaces the seeded 1234 in the stored password.
        assertEquals("5555", prefs.getString("lock_password", null))
    }

    /** A new PIN set in settings (after the security answer) opens the safe folder from home. */
    @Test
    fun aPinChangedInSettingsOpensTheSafeFolder() {
        savedLock("1234")
        Device.mountStorage()
        // The app starts at home directly, without openSafeFolder, so the settings path is taken
        // instead of the lock.
        val activity = Device.startAtHome()
        (Device.screen(activity) as HomeFragment).binding!!.btnSettings.performClick()
        idle()
        (Device.screen(activity) as SettingsFragment).binding!!.rowSafeFolder.performClick()
        idle()
        (Device.screen(activity) as SafeFolderSettingFragment).binding!!.rowChangePassword.performClick()
        idle()
        // The change-password row asks for the security answer first, in a dialog, before the PIN
        // pad is shown.
        ShadowDialog.getLatestDialog().findViewById<TextInputEditText>(R.id.answerInput).setText("Oak")
        ShadowDialog.getLatestDialog().findViewById<MaterialButton>(R.id.btnConfirm).performClick()
        idle()
        typePin(activity, "2468")
        typePin(activity, "2468")
        // After the new PIN is confirmed, the flow returns to the safe-folder settings screen
        // rather than opening the folder.
        assertTrue(Device.screen(activity) is SafeFolderSettingFragment)
        // Two backs step from safe-folder settings to settings, then to home, idling after each
        // step.
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); idle() }

        (Device.screen(activity) as HomeFragment).binding!!.btnSafeFolder.performClick()
        idle()
        // Only the new PIN is typed, so opening the folder shows that 2468 is the stored one.
        typePin(activity, "2468")
        assertTrue(Device.screen(activity) is SafeFolderFragment)
    }
}
