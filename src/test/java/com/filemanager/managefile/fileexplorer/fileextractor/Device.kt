package com.filemanager.managefile.fileexplorer.fileextractor

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppOpsManager
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/** The emulated device's part: its shared storage, the all-files-access switch, the launcher. */
object Device {

    /**
     * A fresh install: the primary shared storage mounted (as a phone has it), all-files access not
     * granted yet. Returns the storage root.
     */
    fun mountStorage(): File {
        // The user's storage volume list (Environment.isExternalStorageManager() reads it) ...
        ShadowEnvironment.addExternalDir("emulated-0")
        // ... and the storage root, the one that holds the app's own Android/data folder, as on a phone.
        val app: Context = RuntimeEnvironment.getApplication()
        val root = File(app.getExternalFilesDir(null)!!.path.substringBefore("/Android/data/"))
        ShadowEnvironment.setExternalStorageDirectory(root.toPath())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        setAllFilesAccess(false)
        return root
    }

    /** What the user does on the system's all-files-access screen. */
    fun setAllFilesAccess(allowed: Boolean) {
        val context: Context = RuntimeEnvironment.getApplication()
        val appOps = context.getSystemService(AppOpsManager::class.java)
        Shadow.extract<ShadowAppOpsManager>(appOps).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), context.packageName,
            if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        )
    }

    /** A returning user: consent and the permission step passed before, the language chosen. */
    fun returningUser() {
        val app: Context = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("first_time", false).putBoolean("isLanguageSet", true)
            .putBoolean("permission_flag", true).commit()
        setAllFilesAccess(true)
    }

    /** Lets the splash's wait run out (8 s at the most) and the next screen come up. */
    fun passSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
    }

    /** The screen the navigation host shows now. */
    fun screen(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** Starts the app from the launcher and lets the main looper run. */
    fun launch(): ActivityController<MainActivity> {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /**
     * Lets background loaders and the main looper (its clock too, 20 ms a step) run until done()
     * holds (10 s at most).
     */
    fun settle(done: () -> Boolean) {
        repeat(500) {
            if (!done()) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
        }
    }

    /** Writes a small real picture (a PNG of one colour) at path, making its folders. */
    fun writePicture(file: File, color: Int = android.graphics.Color.RED): File {
        file.parentFile!!.mkdirs()
        val bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * WorkManager for this test's application (the app doesn't start it itself: library providers
     * are not merged into the manifest here), with one background thread.
     */
    fun startWorkManager(): androidx.work.WorkManager {
        val app: Context = RuntimeEnvironment.getApplication()
        // The last test's instance (its application is gone) is dropped first.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder()
            .setExecutor(java.util.concurrent.Executors.newSingleThreadExecutor()).build())
        return androidx.work.WorkManager.getInstance(app)
    }
}
