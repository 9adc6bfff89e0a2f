package com.filemanager.managefile.fileexplorer.fileextractor

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Process
import android.os.storage.StorageManager
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppOpsManager
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.StorageVolumeBuilder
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
        forgetFileProviderRoots()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        setAllFilesAccess(false)
        return root
    }

    /**
     * An empty removable SD card in the slot (call after mountStorage): a second external storage
     * folder and its mounted removable storage volume. Returns the card's root.
     */
    fun insertSdCard(): File {
        val card = ShadowEnvironment.addExternalDir("1A2B-3C4D")
        card.listFiles()?.forEach { it.deleteRecursively() }
        ShadowEnvironment.setExternalStorageRemovable(card, true)
        ShadowEnvironment.setExternalStorageState(card, Environment.MEDIA_MOUNTED)
        val volume = StorageVolumeBuilder("1A2B-3C4D", card, "SD card", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
            .setIsRemovable(true).setIsPrimary(false).setIsEmulated(false).setFsUuid("1A2B-3C4D").build()
        val storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager::class.java)
        shadowOf(storage).addStorageVolume(volume)
        return card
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

    /**
     * A returning user: consent and the permission step passed before, the language chosen,
     * notifications allowed.
     */
    fun returningUser() {
        val app: Context = RuntimeEnvironment.getApplication()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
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

    /** A finger's long press on the list's row at position (laid out on screen). */
    fun longPressRow(list: RecyclerView, position: Int) {
        val row = list.layoutManager!!.findViewByPosition(position)!!
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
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

    /** Writes a real media file media3 plays here: seconds of silent 8 kHz PCM sound (WAV), whatever its name. */
    fun writeSound(file: File, seconds: Int): File {
        val n = 8000 * 2 * seconds
        val b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + n).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(n)
        file.parentFile!!.mkdirs()
        file.writeBytes(b.array())
        return file
    }

    /** A returning user starts the app and waits out the splash: home is shown. */
    fun startAtHome(): MainActivity {
        returningUser()
        val activity = launch().get()
        passSplash()
        return activity
    }

    /**
     * Forgets the FileProvider's roots, which it keeps for the whole process: a later test's
     * storage sits in another folder.
     */
    fun forgetFileProviderRoots() {
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        cache.isAccessible = true
        synchronized(cache.get(null)!!) { (cache.get(null) as HashMap<*, *>).clear() }
    }

    /**
     * The card among the FileProvider's roots, as a device's storage root (/storage/<id>) holds it:
     * Robolectric keeps the card in another folder. After the app has started.
     */
    fun shareableCard(card: File) {
        val app = RuntimeEnvironment.getApplication()
        val get = androidx.core.content.FileProvider::class.java.getDeclaredMethod(
            "getPathStrategy", Context::class.java, String::class.java, Int::class.javaPrimitiveType)
        get.isAccessible = true
        val strategy = get.invoke(null, app, app.packageName + ".provider", 0)!!
        strategy.javaClass.getDeclaredMethod("addRoot", String::class.java, File::class.java)
            .apply { isAccessible = true }.invoke(strategy, "card", card)
    }

    /** The texts shown under view, in layout order. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    /** A finger's tap on the list's row at position (laid out on screen). */
    /** Picks rows as a user does: a long press on the first starts the selection, taps add the others. */
    fun pickRows(list: RecyclerView, positions: List<Int>) =
        positions.forEachIndexed { i, position -> if (i == 0) longPressRow(list, position) else tapRow(list, position) }

    fun tapRow(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The device can decode this file: it plays for durationMs, once prepared. */
    fun playable(file: File, durationMs: Int) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(durationMs, 0))
    }

    private val services = HashMap<Class<*>, ServiceController<*>>()
    private var servicesOf: Any? = null

    /**
     * What the system does with the services the app started: each is created once and handed its
     * start intents, in order; then the main looper runs.
     */
    fun runServices() {
        // Each test has its own application, and with it no services yet.
        if (servicesOf !== RuntimeEnvironment.getApplication()) services.clear()
        servicesOf = RuntimeEnvironment.getApplication()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<android.app.Service>
            val controller = services.getOrPut(type) { Robolectric.buildService(type).create() }
            controller.withIntent(intent).startCommand(0, 0)
        }
    }

    /** The store reports the premium product as bought and acknowledged (a test's own call). */
    fun reportPremiumPurchase(activity: MainActivity) {
        val purchase = com.android.billingclient.api.Purchase(
            """{"orderId":"GPA.1","packageName":"${activity.packageName}","productId":"premium_lifetime",""" +
                """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1","acknowledged":true}""",
            "signature"
        )
        val ok = com.android.billingclient.api.BillingResult.newBuilder()
            .setResponseCode(com.android.billingclient.api.BillingClient.BillingResponseCode.OK).build()
        activity.billingManager.onPurchasesUpdated(ok, mutableListOf(purchase))
        shadowOf(Looper.getMainLooper()).idle()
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

    /** The selection bar's delete dialog (DeleteFileDialog): "delete permanently" ticked or not, then Delete. */
    fun answerDelete(forGood: Boolean) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<android.widget.CheckBox>(R.id.cbDeletePermanently)!!.isChecked = forGood
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A pull on the list: the layout shows its spinner and calls the screen's refresh listener. */
    fun pullToRefresh(layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        layout.isRefreshing = true
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        listener.isAccessible = true
        (listener.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The open ConfirmationDialog's yes. */
    fun confirmYes() {
        shadowOf(Looper.getMainLooper()).idle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** In the open copy/move picker: internal storage, then paste at the storage root. */
    fun pasteAtStorageRoot(activity: MainActivity) {
        settle { screen(activity) is com.melvalio.example.presentation.copymove.CopyMoveFragment }
        activity.findViewById<View>(R.id.copyMoveInternal).performClick()
        settle { (screen(activity) as? com.melvalio.example.presentation.internalstorage.InternalStorageFragment)?.isPickMode == true }
        activity.findViewById<View>(R.id.copyMovePaste).performClick()
    }

    /** In the open copy/move picker: internal storage, then the folder of the storage root by name, then paste. */
    fun pasteInto(activity: MainActivity, folder: String) {
        settle { screen(activity) is com.melvalio.example.presentation.copymove.CopyMoveFragment }
        activity.findViewById<View>(R.id.copyMoveInternal).performClick()
        val rows = { activity.findViewById<RecyclerView>(R.id.rvFilePicker)?.let { l -> l.measure(0, 0); l.layout(0, 0, 1080, 5000); (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty() }
        val named = { rows().firstOrNull { it.findViewById<android.widget.TextView>(R.id.txtImageName)?.text == folder } }
        settle { named() != null }
        named()!!.performClick()
        settle { (screen(activity) as? com.melvalio.example.presentation.internalstorage.InternalStorageFragment)?.currentDir?.name == folder }
        activity.findViewById<View>(R.id.copyMovePaste).performClick()
    }
}
