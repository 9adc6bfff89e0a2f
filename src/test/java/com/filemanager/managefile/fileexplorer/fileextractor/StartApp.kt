package com.filemanager.managefile.fileexplorer.fileextractor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The host's part only: starts the launcher intent, lets the main looper run, writes what the
 * screen shows (the activity and any dialog over it) to target/screens/start.png and prints the
 * texts on screen. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Device.mountStorage()
        // -Dftp=FOLDER: a local FTP server serves FOLDER, saved as the app's FTP server; a returning
        // user then opens it from home.
        val ftp = System.getProperty("ftp")?.let { FtpHost(File(it)).saveInApp().also { Device.returningUser() } }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity: Activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(System.getProperty("wait", "2").toLong()))
        if (ftp != null) {
            Device.passSplash()
            activity.findViewById<View>(R.id.btnFtp).performClick()
            Device.settle { false }
        }
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        root.draw(canvas)
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            val view = dialog.window!!.decorView
            canvas.drawColor(Color.argb(96, 0, 0, 0))
            canvas.save()
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
            collectTexts(view, texts)
        }
        File("target/screens").mkdirs()
        FileOutputStream("target/screens/start.png").use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN target/screens/start.png " + root.width + "x" + root.height)
        texts.forEach { println("TEXT $it") }
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
